/*
 * Collects a taxi fare in a dialog and hands it to a listener as a float. A TextWatcher trims the
 * amount field as it changes. The confirm button passes a valid amount to ITaxiOnlinePayment, or
 * closes the dialog when CommonUtils.isNumberMoney does not accept the text.
 */
package com.raltalix.cctsjd.order.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.utils.CommonUtils;

/**
 * 出租车  在线支付
 */

public class DialogTaxiOnlinePayment extends Dialog implements View.OnClickListener {

    private EditText edt_money;
    private ITaxiOnlinePayment iTaxiOnlinePayment;

    public DialogTaxiOnlinePayment(Context context) {
        super(context, R.style.dialog_not_fullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_taxi_online_payment);
        initView();
    }

    private void initView() {
        edt_money = (EditText) findViewById(R.id.dialog_online_payment_edt_money);
        TextView tv_confirm = (TextView) findViewById(R.id.dialog_online_payment_tv_confirm);
        tv_confirm.setOnClickListener(this);
        edt_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                // 保留两位小数
                int posDot = temp.indexOf(".");
                // With no dot, or a dot at index 0, only the length of the whole number is
                // limited: "12345" loses its fifth character and becomes "1234". Each delete fires
                // the watcher again, so longer pasted text is cut one character per pass until
                // four remain.
                if (posDot <= 0) {
                    if (temp.length() > 4) { // 限制输入数字的范围
                        s.delete(4, 5); // 删除第五位数字
                    }
                    return;
                }
                if (posDot <= 0)
                    return;
                // With a dot, a third decimal is trimmed: "12.345" has 6 - 2 - 1 = 3 decimals, so
                // index 5 is removed, giving "12.34".
                if (temp.length() - posDot - 1 > 2) {  //小数点后面输入的位数
                    s.delete(posDot + 3, posDot + 4); // 删除小数点后第三位数字
                    return;
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_online_payment_tv_confirm:
                //确认支付
                String payMentMoneyStr = edt_money.getText().toString().trim();
                if (CommonUtils.isNumberMoney(payMentMoneyStr)){
                    // A valid amount goes to the listener and the dialog stays open. The listener
                    // must be set first, since it is called without a null check.
                    iTaxiOnlinePayment.onOnlinePayMentMoney(Float.valueOf(payMentMoneyStr));
                }else{
                    dismissTaxiPaymentDialog();
                }
                break;
        }
    }

    public void showTaxiPaymentDialog() {
        if (this != null && !isShowing()) {
            show();
        }
    }

    public void dismissTaxiPaymentDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    public void setTaxiOnlinePaymentListener(ITaxiOnlinePayment iTaxiOnlinePayment) {
        this.iTaxiOnlinePayment = iTaxiOnlinePayment;
    }

    public interface ITaxiOnlinePayment {
        //在线支付金额
        void onOnlinePayMentMoney(float paymentMoney);
    }
}
