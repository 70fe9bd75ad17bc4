/*
 * Shows one income settlement record. onCreate reads the "order_no" extra, binds four TextViews
 * with ButterKnife and sends a query through app.querySetElementInfo whose callback fills them in.
 * A loading dialog is shown before the request and dismissed in both the success and error
 * callbacks.
 */
package com.raltalix.cctsjd.member.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.TccBaseActivity;
import com.raltalix.cctsjd.custonview.EcLoadingDialog;
import com.raltalix.cctsjd.utils.GloableUtils;
import com.raltalix.cctsjd.utils.ToastUtil;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.QuerySetElementInfoCBBean;
import raltalix.beans.inputbeans.hera.QuerySetElementInfoInput;

public class IncomeDetailsActivity extends TccBaseActivity implements View.OnClickListener {

    @BindView(R.id.income_amount)
    TextView income_amount;
    @BindView(R.id.income_type)
    TextView income_type;
    @BindView(R.id.income_time)
    TextView income_time;
    @BindView(R.id.order_no)
    TextView order_no;

    private TextView title;
    private ImageButton back;
    private EcLoadingDialog loginDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_detail);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        String orderNo = getIntent().getStringExtra("order_no");
        // Created before queryIncomeDetails runs, since the query shows this dialog immediately.
        loginDialog = new EcLoadingDialog(this, R.style.LoadingDialog);

        //init title bar
        title = (TextView) findViewById(R.id.title);
        back = (ImageButton) findViewById(R.id.back);

        initBackToolbar(back);
        initToolBar(title);
        queryIncomeDetails(orderNo);

    }

    private void queryIncomeDetails(String orderNo) {

        loginDialog.loadingShow(getResources().getString(R.string.loading));
        QuerySetElementInfoInput querySetElementInfoInput;
        ModulesCallback modulesCallback;
        modulesCallback = new ModulesCallback<QuerySetElementInfoCBBean>(QuerySetElementInfoCBBean.class) {
            @Override
            public void onSuccess(QuerySetElementInfoCBBean response) {
                loginDialog.dismiss();
                // Only rc 0 fills the views; any other rc leaves them unchanged and shows no
                // message, though the dialog is already dismissed.
                if (response.getRc() == 0) {
                    // The fee is divided by 100 and shown with two decimals, with an explicit "+"
                    // for values of zero or more. For example, 1234 becomes "+12.34" and -500
                    // becomes "-5.00", where the minus sign comes from the number itself.
                    if (response.getData().getSettlementFee() >= 0) {
                        income_amount.setText(String.format("%s%.2f", "+",response.getData().getSettlementFee() / 100f));
                    } else {
                        income_amount.setText(String.format("%.2f",response.getData().getSettlementFee() / 100f));
                    }
                    order_no.setText(response.getData().getSplitOrderNo());
                    income_type.setText(response.getData().getSettlementDesc());
                    // Appending "" turns the formatted result into a String for setText.
                    income_time.setText(GloableUtils.strTimeToFormatted(response.getData().getSettlementTime()) + "");
                }
            }

            @Override
            public void onError(int code, String msg) {
                loginDialog.dismiss();
                ToastUtil.showToast("加载失败");
            }
        };


        querySetElementInfoInput = new QuerySetElementInfoInput(orderNo, modulesCallback);
        // The request completes later; results arrive only through modulesCallback above.
        app.querySetElementInfo(querySetElementInfoInput);


    }


    @Override
    public void onClick(View view) {

    }

    public void initBackToolbar(ImageButton backToolbar) {
        backToolbar.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        IncomeDetailsActivity.this.finish();
                    }
                }
        );
    }

    protected void initToolBar(TextView titleToolbar) {
        // The title is fixed here rather than taken from an intent extra.
        titleToolbar.setText("详情");
    }

}
