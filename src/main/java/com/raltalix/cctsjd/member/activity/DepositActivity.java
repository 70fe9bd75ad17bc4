/*
 * Withdrawal screen. On create, it binds views and loads the parallel bank code and name arrays.
 * It also installs a watcher that keeps the amount field to a valid two-decimal number. It then
 * calls queryCashInfo, which fills in the account holder, bank and last four account digits, and
 * stores the balance in hundredths of a yuan. The withdraw button converts the entered amount to
 * hundredths and rejects amounts above the balance. It asks for confirmation, then sends
 * app.applyCash; only result code 666000000 opens DepositDetailsActivity with the order number.
 */
package com.raltalix.cctsjd.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.TccBaseActivity;
import com.raltalix.cctsjd.custonview.EcLoadingDialog;
import com.raltalix.cctsjd.utils.SoftKeyboardUtil;
import com.raltalix.cctsjd.utils.ToastUtil;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.ApplyCashCBBean;
import raltalix.beans.callbackbeans.hera.QueryCashInfoCBBean;
import raltalix.beans.inputbeans.hera.ApplyCashInput;
import raltalix.beans.inputbeans.hera.QueryCashInfoInput;

import java.util.Locale;

/**
 * description：提现
 */

public class DepositActivity extends TccBaseActivity implements View.OnClickListener {

    private TextView title;
    private ImageButton back;
    /**
     * Balance in hundredths of a yuan, as returned by the query. It stays 0 until the query
     * succeeds, so "all" shows 0.00 and any positive amount is rejected before loading.
     */
    private float balance;

    @BindView(R.id.deposit_amount)
    EditText deposit_amount;
    @BindView(R.id.deposit_btn)
    Button deposit_btn;
    @BindView(R.id.bank_user)
    TextView bank_user;
    @BindView(R.id.bank_name)
    TextView bank_name;
    @BindView(R.id.avialable_deposit_number)
    TextView avialable_deposit_number;
    @BindView(R.id.all_deposit)
    TextView all_deposit;

    private EcLoadingDialog loginDialog;
    private int[] codes;
    private String [] bankNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit);
        // Must run before deposit_btn and the other bound fields are used below.
        ButterKnife.bind(this);

        loginDialog = new EcLoadingDialog(this, R.style.LoadingDialog);

        title = (TextView) findViewById(R.id.title);
        back = (ImageButton) findViewById(R.id.back);
        initBackToolbar(back);
        initToolBar(title);

        deposit_btn.setOnClickListener(this);
        all_deposit.setOnClickListener(this);

        // Loaded before queryCashInfo starts, because its success handler searches codes and
        // indexes bankNames.
        codes = getResources().getIntArray(R.array.bankCodes);
        bankNames = getResources().getStringArray(R.array.bankList);

        deposit_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Keeps at most two digits after the dot: for "12.345", 6-1-2 = 3 > 2, so it
                    // is cut to "12.34". setText re-enters this watcher, which then leaves the
                    // shorter text alone.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        deposit_amount.setText(s);
                        deposit_amount.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after it at index 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    deposit_amount.setText(s);
                    deposit_amount.setSelection(2);
                }

                // A leading zero may only be followed by a dot: "05" is reset to "0", while "0.5"
                // passes.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        deposit_amount.setText(s.subSequence(0, 1));
                        deposit_amount.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        queryCashInfo();
    }

    private void queryCashInfo(){
        loginDialog.show();
        ModulesCallback callback = new ModulesCallback<QueryCashInfoCBBean>(QueryCashInfoCBBean.class) {
            @Override
            public void onSuccess(QueryCashInfoCBBean data) {
                loginDialog.dismiss();
                // rc 0 means the query succeeded; any other value only shows a load-failure toast.
                if (data.getRc() == 0) {
                    bank_user.setText(data.getData().getAccountName());
                    // Defaults to 0, so a bank code not found in codes shows the first bank's
                    // name; parseInt throws if the code is not numeric.
                    int index = 0;
                    for(int i = 0; i < codes.length; i++){
                        if(codes[i] == Integer.parseInt(data.getData().getBankcode())){
                            index = i;
                            break;
                        }
                    }
                    // Takes the last four characters: "6222001234567890" gives "7890". An account
                    // number shorter than four characters makes substring throw.
                    String accountNumber = data.getData().getAccountno().substring(data.getData().getAccountno().length() - 4, data.getData().getAccountno().length());
                    bank_name.setText(bankNames[index]+"("+accountNumber+")");

                    // Converts hundredths to yuan for display: 12345 shows as 123.45.
                    avialable_deposit_number.setText(String.format("本次可提现金额%.2f元", data.getData().getBlance() / 100f));

                    balance = data.getData().getBlance();
                } else {
                    ToastUtil.showToast("加载失败");
                }
            }

            @Override
            public void onError(int code, String errmsg) {
                loginDialog.dismiss();
                ToastUtil.showToast("加载失败");
            }
        };
        QueryCashInfoInput input = new QueryCashInfoInput(callback);
        app.queryCashInfo(input);
    }

    public void initBackToolbar(ImageButton imageButton) {
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void initToolBar(TextView title) {
        title.setText("提现");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.all_deposit:
                // Locale.US keeps "." as the decimal separator, which the watcher and
                // Float.parseFloat in deposit expect; 12345 becomes "123.45".
                String d = String.format(Locale.US, "%.2f", balance / 100f);
                deposit_amount.setText(d);
                deposit_amount.setSelection(deposit_amount.getText().length());
                break;
            case R.id.deposit_btn:
                SoftKeyboardUtil.hideSoftKeyboard(this);
                deposit();
                break;
        }
    }

    /**
     * Single-button notice dialog; it is shown before its views are looked up, because AlertDialog
     * builds its content only when shown.
     */
    private void showSureDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(R.layout.dialog_sure);
        final AlertDialog dialog = builder.create();
        dialog.show();
        TextView tv_content = (TextView) dialog.getWindow().findViewById(R.id.tv_content);
        tv_content.setText(message);
        dialog.getWindow().findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    private void deposit(){
        if(TextUtils.isEmpty(deposit_amount.getText().toString())){
            ToastUtil.showToast("提现金额不能为空");
            return;
        }
        // Converts yuan text to hundredths with rounding: 12.34f*100 is about 1233.9999, which
        // Math.round turns into 1234 instead of truncating to 1233.
        final int amount = Math.round(Float.parseFloat(deposit_amount.getText().toString()) * 100);

        // Compares against the stored hundredths: with balance 12345, input "123.46" gives 12346
        // and shows the limit 123.45 instead.
        if(amount > balance){
            showSureDialog(String.format("本次可提现金额%.2f元", balance / 100f));
            return;
        }

        final ModulesCallback callback = new ModulesCallback<ApplyCashCBBean>(ApplyCashCBBean.class) {
            @Override
            public void onSuccess(ApplyCashCBBean data) {
                if (data.getRc() == 0) {

                    // Any result code other than 666000000 or 666004005 shows the server's rmsg; a
                    // non-numeric result code makes parseInt throw.
                    if(Integer.parseInt(data.getData().getResultCode())==666000000){

                        Intent intent = new Intent(DepositActivity.this, DepositDetailsActivity.class);
                        intent.putExtra("order_no",data.getData().getCashOrderNo());
                        startActivity(intent);
                        finish();

                    }else if (Integer.parseInt(data.getData().getResultCode())==666004005){

                        showSureDialog("您还有一笔款未提现到账，暂不能提现");

                    }else
                        showSureDialog(data.getRmsg());
                } else {
                    showSureDialog(data.getRmsg());
                }
            }

            @Override
            public void onError(int code, String errmsg) {
                // Error code -10003 gets the network message; every other error gets a generic
                // withdrawal-failed message.
                if(code==-10003){
                    showSureDialog("网络连接失败");
                }else{
                    showSureDialog("提现失败");
                }
            }
        };

        // Nothing is sent until the user confirms; cancel just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(R.layout.dialog_sure_false);
        final AlertDialog dialog = builder.create();
        dialog.show();
        TextView tv_content = (TextView) dialog.getWindow().findViewById(R.id.tv_content);
        TextView tv_sure = (TextView) dialog.getWindow().findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) dialog.getWindow().findViewById(R.id.tv_cancel);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount is sent as a whole number of hundredths in string form, e.g. "1234".
                ApplyCashInput input = new ApplyCashInput(amount + "", callback);
                app.applyCash(input);
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_content.setText("你是否确认要提现?");
    }
}
