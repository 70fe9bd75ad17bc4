/*
 * Shows the member's wallet. On every resume it fetches the balance and writes a total amount and
 * a withdrawable amount. Taps open the balance details screen, an explanation dialog, or a
 * bank-card check that decides whether the withdrawal screen may open. Both server requests go
 * through the TccApplication singleton with a ModulesCallback typed to the response bean. Each
 * request shows the shared loadingDialog first and dismisses it in both onSuccess and onError. The
 * three BindView fields are filled only by ButterKnife.bind, so they must not be used before that
 * call in onCreate.
 */
package com.raltalix.cctsjd.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.TccBaseActivity;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.custonview.EcLoadingDialog;
import com.raltalix.cctsjd.utils.ToastUtil;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.FindBankCardCBBean;
import raltalix.beans.callbackbeans.hera.QueryMemberBalanceCBBean;
import raltalix.beans.inputbeans.hera.FindBankCardInput;
import raltalix.beans.inputbeans.hera.QueryMemberBalanceInput;

public class MyWalletActivity extends TccBaseActivity implements View.OnClickListener {

    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.aviliable_balance)
    TextView aviliable_balance;
    @BindView(R.id.explain_icon)
    ImageView explain_icon;

    private TextView title;
    private ImageButton back;
    private TextView balance_details;
    /**
     * Shared by both server requests and created once in onCreate, so no request may start before
     * onCreate has run.
     */
    private EcLoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        // Must run before explain_icon gets its listener below, otherwise that bound field would
        // still be null.
        ButterKnife.bind(this);
        loadingDialog = new EcLoadingDialog(this, R.style.LoadingDialog);
        findViewById(R.id.deposit_block).setOnClickListener(this);
        balance_details = (TextView) findViewById(R.id.balance_details);
        balance_details.setOnClickListener(this);
        explain_icon.setOnClickListener(this);

        title = (TextView) findViewById(R.id.title);
        back = (ImageButton) findViewById(R.id.back);
        initBackToolbar(back);
        initToolBar(title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying here rather than in onCreate refreshes the figures each time the user comes
        // back from a screen opened here.
        queryMemberBalance();
    }

    /**
     * 余额查询
     */
    public void queryMemberBalance() {
        loadingDialog.loadingShow(getResources().getString(R.string.loading));
        ModulesCallback modulesCallback = new ModulesCallback<QueryMemberBalanceCBBean>(QueryMemberBalanceCBBean.class) {
            @Override
            public void onSuccess(QueryMemberBalanceCBBean queryMemberBalanceCBBean) {
                loadingDialog.dismiss();
                // Both start at zero, so a response with a non-zero rc still prints 0.00 instead
                // of leaving older text on screen.
                float balance = 0;
                float aviliable_balance = 0;
                if (queryMemberBalanceCBBean.getRc() == 0) {
                    // The total adds the unclearing amount to the balance, while the withdrawable
                    // figure is the balance alone; for example, a balance of 10000 and an
                    // unclearing amount of 2500 give 12500 and 10000.
                    balance = queryMemberBalanceCBBean.getData().getBlance()
                            + queryMemberBalanceCBBean.getData().getUnclearingamt();
                    aviliable_balance = queryMemberBalanceCBBean.getData().getBlance();
                }
                // Values are divided by 100 and printed with two decimals, so 12500 shows as
                // ¥125.00元 and 10000 as 可提现余额100.00元.
                MyWalletActivity.this.balance.setText(String.format("¥%.2f元", (float) balance / 100));
                MyWalletActivity.this.aviliable_balance.setText(String.format("可提现余额%.2f元", (float) aviliable_balance / 100));
            }

            @Override
            public void onError(int i, String s) {
                loadingDialog.dismiss();
                // On failure both fields are reset to 0.00 rather than keeping earlier values.
                MyWalletActivity.this.balance.setText(String.format("¥%.2f元", 0.00));
                MyWalletActivity.this.aviliable_balance.setText(String.format("可提现余额%.2f元", 0.00));
            }
        };
        // The input carries the callback, and the cast assumes the application singleton is a
        // TccApplication.
        QueryMemberBalanceInput queryMemberBalanceInput = new QueryMemberBalanceInput(modulesCallback);
        ((TccApplication) TccApplication.getInstance()).queryMemberBalance(queryMemberBalanceInput);

    }

    /**
     * Only finishes this activity and sets no result.
     */
    public void initBackToolbar(ImageButton back) {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyWalletActivity.this.finish();
            }
        });
    }

    /**
     * 初始化toolBar
     */
    protected void initToolBar(TextView title) {
        title.setText("我的钱包");
    }

    /**
     * 提示信息
     */
    private void showSureDialog(String message) {
        // Builds a single-button dialog from dialog_sure; the inner views are looked up through
        // the window after show(), once the layout is in place.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(R.layout.dialog_sure);
        final AlertDialog dialog = builder.create();
        dialog.show();
        TextView tv_content = (TextView) dialog.getWindow().findViewById(R.id.tv_content);
        tv_content.setText(message);
        View tv_sure = dialog.getWindow().findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 查询是否绑定银行卡
     */
    private void checkTieBankCardForMyWallet() {
        // The check starts from the deposit block and only a matching response opens
        // DepositActivity.
        loadingDialog.loadingShow(getResources().getString(R.string.loading));
        ModulesCallback modulesCallback = new ModulesCallback<FindBankCardCBBean>(FindBankCardCBBean.class) {
            @Override
            public void onSuccess(final FindBankCardCBBean findBankCardCBBean) {
                loadingDialog.dismiss();
                // Only rc 0 is examined further; any other rc shows the same toast as onError.
                if (findBankCardCBBean.getRc() == 0) {
                    // The result code arrives as a string and is compared with two fixed codes;
                    // any other value just closes the loading dialog.
                    if (Integer.parseInt(findBankCardCBBean.getData().getResultCode()) == 666000000) {
                        int userStatus = Integer.parseInt(findBankCardCBBean.getData().getUserStatus());
                        // Only statuses 0, 3 and 5 react: 0 opens DepositActivity, and any other
                        // status leaves the screen unchanged.
                        switch (userStatus) {
                            case 0:
                                Intent intent = new Intent(MyWalletActivity.this, DepositActivity.class);
                                startActivity(intent);
                                break;
                            case 3:  //审核不通过
                                AlertDialog.Builder builder = new AlertDialog.Builder(MyWalletActivity.this);
                                builder.setView(R.layout.dialog_sure);
                                final AlertDialog dialog = builder.create();
                                dialog.show();
                                TextView view = (TextView) dialog.getWindow().findViewById(R.id.tv_content);
                                TextView button = (TextView) dialog.getWindow().findViewById(R.id.tv_sure);
                                button.setText("去查看");
                                view.setText("您绑定的银行卡审核不通过，请前去查看原因并修改银行卡信息");
                                dialog.getWindow().findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //去查看银行卡
                                        Intent intent = new Intent(MyWalletActivity.this, ShowTiedBankCardActivity.class);
                                        // The whole bean is passed as an extra, so putExtra
                                        // requires FindBankCardCBBean to be Serializable or
                                        // Parcelable.
                                        intent.putExtra("bank_info", findBankCardCBBean);
                                        startActivity(intent);
                                        dialog.dismiss();
                                    }
                                });
                                break;
                            case 5:  //修改审核中
                                showSureDialog("您绑定的银行卡正在审核中，暂不能提现");
                                break;
                        }
                    } else if (Integer.parseInt(findBankCardCBBean.getData().getResultCode()) == 666001001) {
                        //友好提示用户进行绑定银行卡
                        AlertDialog.Builder builder = new AlertDialog.Builder(MyWalletActivity.this);
                        // The second code shows a prompt whose button opens TiedBankCardActivity
                        // and closes the prompt.
                        builder.setView(R.layout.dialog_tied_bank_card);
                        final AlertDialog dialog = builder.create();
                        dialog.show();
                        dialog.getWindow().findViewById(R.id.tied_bank_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //绑定银行卡
                                startActivity(new Intent(MyWalletActivity.this, TiedBankCardActivity.class));
                                dialog.dismiss();
                            }
                        });
                    }
                } else {
                    ToastUtil.showToast("获取信息失败");
                }
            }

            @Override
            public void onError(int i, String s) {
                loadingDialog.dismiss();
                ToastUtil.showToast("获取信息失败");
            }
        };
        FindBankCardInput findBankCardInput = new FindBankCardInput(modulesCallback);
        ((TccApplication) TccApplication.getInstance()).findBankCard(findBankCardInput);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.balance_details:
                Intent intent = new Intent(MyWalletActivity.this, BalanceDetailsActivity.class);
                startActivity(intent);
                break;
            // Tapping the deposit block does not open a screen directly; it goes through the
            // bank-card check first.
            case R.id.deposit_block:
                checkTieBankCardForMyWallet();
                break;
            case R.id.explain_icon:
                // Repeats the showSureDialog steps inline, with a fixed message about which
                // balance can be withdrawn today.
                AlertDialog.Builder builder = new AlertDialog.Builder(MyWalletActivity.this);
                builder.setView(R.layout.dialog_sure);
                final AlertDialog dialog = builder.create();
                dialog.show();
                TextView tv_content = (TextView) dialog.getWindow().findViewById(R.id.tv_content);
                tv_content.setText("当日可提取前一天23:59之前的所有余额");
                View tv_sure = dialog.getWindow().findViewById(R.id.tv_sure);
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
        }

    }
}
