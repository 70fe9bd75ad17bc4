/*
 * Wallet screen: the presenter created in onCreate pushes a balance string into showBalance and
 * messages into showMyMoneyToast. Tapping withdraw only opens a notice saying withdrawal is
 * suspended. The back icon finishes the activity.
 */
package com.raltalix.cctsjd.member.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.TccBaseActivity;
import com.raltalix.cctsjd.custonview.WarningDilogBuilder;
import com.raltalix.cctsjd.member.interfaces.IMyMoney;
import com.raltalix.cctsjd.member.presenter.MyMoneyPresenter;

public class MyMoneyActivity extends TccBaseActivity implements View.OnClickListener, IMyMoney {
    private TextView tv_money;
    private MyMoneyPresenter myMoneyPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_money);
        initView();
        // Views are bound first so tv_money exists before the presenter can call showBalance.
        myMoneyPresenter = new MyMoneyPresenter(this);
    }

    private void initView(){
        ImageView img_back = (ImageView) getView(R.id.my_money_img_return);
        img_back.setOnClickListener(this);
        Button but_withdraw_deposit = (Button) getView(R.id.my_money_but_withdraw_deposit);
        but_withdraw_deposit.setOnClickListener(this);
        tv_money = (TextView) getView(R.id.my_money_tv_money);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.my_money_img_return:
                finish();
                break;
            case R.id.my_money_but_withdraw_deposit:
                // Withdrawal sends no request and only shows the fixed notice.
                warningDilog("系统提现功能正在升级维护，提现功能暂时停止，敬请谅解！");
                break;
            default:
                break;
        }
    }

    /**
     * 提现停用弹框提示
     * @param msg
     */
    private void warningDilog(String msg){
        // The builder is final so the button listener can dismiss it.
        final WarningDilogBuilder builder = new WarningDilogBuilder(this);
        builder.setMessage(msg);
        builder.setPositiveButton("知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
    }

    /**
     * 显示提示信息
     * @param msg
     */
    @Override
    public void showMyMoneyToast(String msg) {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示我的钱包的总钱数
     * @param money
     */
    @Override
    public void showBalance(String money) {
        // The text is shown as given; formatting is left to the caller.
        tv_money.setText(money);
    }
}
