/*
 * Shows the detail of one cash record, labelled a withdrawal, whose order number arrives in the
 * launching Intent under "order_no". onCreate binds the views, builds a bank-code-to-name map from
 * two parallel resource arrays and sets a default layout, then queryDetails sends a
 * QueryCustCashInfoInput through app. The success callback fills the fields and picks the progress
 * icons, labels and visible blocks from transstate. A loading dialog is shown for the whole
 * request and dismissed on both success and error.
 */
package com.raltalix.cctsjd.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.TccBaseActivity;
import com.raltalix.cctsjd.custonview.EcLoadingDialog;
import com.raltalix.cctsjd.utils.AmountUtils;
import com.raltalix.cctsjd.utils.GloableUtils;
import com.raltalix.cctsjd.utils.ToastUtil;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.QueryCustCashInfoCBBean;
import raltalix.beans.inputbeans.hera.QueryCustCashInfoInput;

import java.util.HashMap;

public class DepositDetailsActivity extends TccBaseActivity implements View.OnClickListener {
    /**
     * Loading dialog shown when the request starts and dismissed in both callbacks.
     */
    private EcLoadingDialog loginDialog;
    @BindView(R.id.deposit_amount)
    TextView deposit_amount;
    @BindView(R.id.deposit_type)
    TextView deposit_type;
    @BindView(R.id.deposit_time)
    TextView deposit_time;
    @BindView(R.id.deposit_order_no)
    TextView deposit_order_no;
    @BindView(R.id.deposit_status)
    TextView deposit_status;
    @BindView(R.id.deposit_remark)
    TextView deposit_remark;
    @BindView(R.id.deposit_to_bank_name)
    TextView deposit_to_bank_name;
    @BindView(R.id.handling_deposit)
    ImageView handling_deposit;
    @BindView(R.id.result_deposit)
    ImageView result_deposit;
    @BindView(R.id.bank_to_block)
    LinearLayout bank_to_block;
    @BindView(R.id.remarked_block)
    LinearLayout remarked_block;
    @BindView(R.id.final_time)
    TextView final_time;
    @BindView(R.id.reply_time)
    TextView reply_time;
    @BindView(R.id.deposit_result_tv)
    TextView deposit_result_tv;
    @BindView(R.id.time_tv)
    TextView time_tv;
    private ImageButton back;
    private TextView title;
    /**
     * Maps each bank code, as a decimal string, to its display name; filled once in onCreate
     * before the query so the callback can read it.
     */
    private HashMap<String,String> code_card_names;
    private int[] bankCodes;
    private String[] names;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_deposit_details);
        // Must follow setContentView, since the binding looks up views in the window's content.
        ButterKnife.bind(this);
        loginDialog = new EcLoadingDialog(this, R.style.LoadingDialog);
        title = (TextView)findViewById(R.id.title);
        back = (ImageButton)findViewById(R.id.back);
        initBackToolbar(back);
        initToolBar(title);
        Intent intent = getIntent();
        String order_no = intent.getStringExtra("order_no");
        bankCodes=getResources().getIntArray(R.array.bankCodes);
        names=getResources().getStringArray(R.array.bankList);
        code_card_names=new HashMap<>();
        // bankCodes and names are read as parallel arrays, so names must be at least as long as
        // bankCodes. For example code 102 at index 3 is stored under key "102" with names[3].
        for (int i = 0 ; i < bankCodes.length; i++){
            String code=bankCodes[i]+"";
            code_card_names.put(code,names[i]);
        }
        // Default layout: destination bank shown, remark hidden, final time kept in place but
        // invisible; only the failed state swaps the two blocks.
        bank_to_block.setVisibility(View.VISIBLE);
        remarked_block.setVisibility(View.GONE);
        final_time.setVisibility(View.INVISIBLE);
        queryDetails(order_no);
    }
    private void queryDetails(String order_no){
        loginDialog.show();
        // Runs on response; when rc is not 0 the dialog is dismissed but no field is filled and no
        // message is shown.
        ModulesCallback callback = new ModulesCallback<QueryCustCashInfoCBBean>(QueryCustCashInfoCBBean.class) {
            @Override
            public void onSuccess(QueryCustCashInfoCBBean bean) {
                loginDialog.dismiss();
                if (bean.getRc() == 0) {
                    try {
                        // The amount string is parsed to a Long and formatted by changeF2Y; a
                        // non-numeric value lands in the catch and the field is left blank.
                        deposit_amount.setText(AmountUtils.changeF2Y(Long.valueOf(bean.getData().getTransamount())));
                    } catch (Exception e) {
                        e.printStackTrace();
                        deposit_amount.setText("");
                    }
                    deposit_type.setText("提现");
                    deposit_order_no.setText(bean.getData().getCashOrderNo());
                    // Keeps the last four characters of the card number, e.g. "6222001234" gives
                    // "1234", shown after the bank name as "name(1234)".
                    String bank_tail=bean.getData().getCardNo().substring(
                            bean.getData().getCardNo().length()-4,bean.getData().getCardNo().length());
                    // The map is keyed by String, so the name is found only when the bean's bank
                    // code equals the decimal string built in onCreate.
                    deposit_to_bank_name.setText(code_card_names.get(bean.getData().getBankCode())+"("+bank_tail+")");
                    // States 0 and 1 share one view: only the first dot is green and final_time
                    // stays invisible. States other than 0, 1, 2 and 5 leave the status views at
                    // their defaults.
                    if(0 == bean.getData().getTransstate()||1 == bean.getData().getTransstate()){
                        deposit_status.setText("发起申请");
                        deposit_result_tv.setText("到账");
                        time_tv.setText("提交时间");
                        deposit_time.setText(bean.getData().getTransApplyTime());
                        handling_deposit.setImageResource(R.mipmap.green_dot_icon);
                        result_deposit.setImageResource(R.mipmap.grey_dot_icon);
                        final_time.setVisibility(View.INVISIBLE);
                        reply_time.setText(""+ GloableUtils.strTimeToFormatted(bean.getData().getTransApplyTime()));
                    }else if (2 == bean.getData().getTransstate()){
                        deposit_result_tv.setText("到账");
                        deposit_status.setText("提现成功");
                        time_tv.setText("到账时间");
                        deposit_time.setText("");
                        handling_deposit.setImageResource(R.mipmap.green_dot_icon);
                        result_deposit.setImageResource(R.mipmap.green_dot_icon);
                        final_time.setVisibility(View.VISIBLE);
                        final_time.setText(GloableUtils.strTimeToFormatted(bean.getData().getTransResultTime()+""));
                        reply_time.setText(""+GloableUtils.strTimeToFormatted(bean.getData().getTransApplyTime()));
                    }else if (5 == bean.getData().getTransstate()){
                        deposit_result_tv.setText("提现失败");
                        time_tv.setText("返回时间");
                        deposit_status.setText("提现失败");
                        deposit_time.setText("");
                        bank_to_block.setVisibility(View.GONE);
                        remarked_block.setVisibility(View.VISIBLE);
                        handling_deposit.setImageResource(R.mipmap.green_dot_icon);
                        result_deposit.setImageResource(R.mipmap.green_dot_icon);
                        deposit_remark.setText(bean.getData().getRemark());
                        final_time.setVisibility(View.VISIBLE);
                        final_time.setText(GloableUtils.strTimeToFormatted(bean.getData().getTransResultTime()));
                        reply_time.setText(GloableUtils.strTimeToFormatted(bean.getData().getTransApplyTime()));
                    }
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // Network or service error: only a toast is shown and the fields keep their
                // initial values.
                loginDialog.dismiss();
                ToastUtil.showToast("数据加载失败");
            }
        };
        QueryCustCashInfoInput input = new QueryCustCashInfoInput(order_no, callback);
        app.queryCustCashInfo(input);
    }

    @Override
    public void onClick(View v) {

    }
    /**
     * Closes the activity when the toolbar back button is tapped.
     */
    public void initBackToolbar(ImageButton back){
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    protected void initToolBar(TextView title){
        title.setText("详情");
    }
}
