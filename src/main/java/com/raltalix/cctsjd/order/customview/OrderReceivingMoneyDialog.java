/*
 * Asks the driver for a received amount and returns it to a listener as trimmed text. The field
 * uses CashierInputFilterInteger to vet each keystroke, and this class as its TextWatcher to strip
 * a leading zero. Confirm shows a toast for empty or non-positive input and otherwise calls
 * IOrderReceivingMoney, leaving the dialog open; cancel only dismisses it. mContext comes from
 * TccBaseDialog.
 */
package com.raltalix.cctsjd.order.customview;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.TccBaseDialog;
import com.raltalix.cctsjd.app.utils.CommonUtils;

/**
 * 司机端获取输入的金额
 */

public class OrderReceivingMoneyDialog extends TccBaseDialog implements View.OnClickListener ,TextWatcher {
    private EditText edt_money;
    private TextView tv_cancel, tv_confirm;
    private IOrderReceivingMoney iOrderReceivingMoney;
    /**
     * Holds the field's text just before the latest change; beforeTextChanged records it and
     * onTextChanged reads it.
     */
    String  dest = null;
    public OrderReceivingMoneyDialog(@NonNull Context context) {
        super(context, R.style.dialog_not_fullscreen);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_receiving_money_dialog);
        initView();
    }

    private void initView() {
        CashierInputFilterInteger[] filters ={new CashierInputFilterInteger()};
        edt_money = (EditText) findViewById(R.id.order_receiving_money_edt_money);
        edt_money.setFilters(filters);
        edt_money.addTextChangedListener(this);
        tv_cancel = (TextView) findViewById(R.id.order_receiving_money_tv_cancel);
        tv_cancel.setOnClickListener(this);
        tv_confirm = (TextView) findViewById(R.id.order_receiving_money_tv_confirm);
        tv_confirm.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_receiving_money_tv_cancel:
                //取消
                dismissMoneyDialog();
                break;
            case R.id.order_receiving_money_tv_confirm:
                // Empty input short-circuits before Double.valueOf, so only non-empty text is
                // parsed; "0" and "0.00" are refused because they are not above zero.
                if (CommonUtils.isEmptyOrNullString(edt_money.getText().toString().trim()) || Double.valueOf(edt_money.getText().toString().trim()) <= 0) {
                    Toast.makeText(mContext, "请输入正确的金额", Toast.LENGTH_SHORT).show();
                } else {
                    iOrderReceivingMoney.getMoneyConfirm(edt_money.getText().toString().trim());
                }
                break;

        }
    }

    public void showMoneyDialog() {
        if (this != null && !isShowing()) {
            show();
        }
    }

    public void dismissMoneyDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    public void setOrderReceivingMoneyListener(IOrderReceivingMoney iOrderReceivingMoney) {
        this.iOrderReceivingMoney = iOrderReceivingMoney;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        dest = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The rewrite fires only when the previous text was exactly "0". Typing "5" yields "05",
        // which parses to 5 and is replaced by "5" with the cursor moved to the end. "0." is left
        // alone so decimals can be entered.
        if(!CommonUtils.isEmptyOrNullString(dest) && !CommonUtils.isEmptyOrNullString(s.toString())) {
            // 去掉整数前面多余的0
            if(dest.equals("0") && !dest.equals(".") && !s.toString().equals("0.") && Integer.parseInt(s.toString())>0) {
                // setText re-enters this watcher, but the previous text is then "05" rather than
                // "0", so the rewrite does not repeat.
                edt_money.setText(""+Integer.parseInt(s.toString()));
                edt_money.setSelection(edt_money.getText().length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public interface IOrderReceivingMoney {

        void getMoneyConfirm(String money);

        void onCancelDialog();
    }
}
