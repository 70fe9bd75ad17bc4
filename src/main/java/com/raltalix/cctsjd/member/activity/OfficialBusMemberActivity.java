/*
 * Profile screen for an official-bus account. It shows the masked phone number and the app
 * version, opens the password screen, and logs out through MemberPresenter. The activity is the
 * presenter's IMember view, so results come back through memberToast and logoutSucceed. Logout
 * runs in this order: confirmation dialog, loading dialog, presenter call. On success the loading
 * dialog is dismissed, DriverTypeActivity is started and TccActivityManager pops non-tab
 * activities.
 */
package com.raltalix.cctsjd.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.TccBaseActivity;
import com.raltalix.cctsjd.app.manger.TccActivityManager;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.app.utils.DateUtils;
import com.raltalix.cctsjd.custonview.AlertDilogBuilder;
import com.raltalix.cctsjd.custonview.EcLoadingDialog;
import com.raltalix.cctsjd.member.interfaces.IMember;
import com.raltalix.cctsjd.member.presenter.MemberPresenter;
import com.raltalix.cctsjd.utils.GloableUtils;
import com.raltalix.cctsjd.utils.RxDataTool;

public class OfficialBusMemberActivity extends TccBaseActivity implements IMember, View.OnClickListener {

    private MemberPresenter memberPresenter;
    private EcLoadingDialog loadingDialog;
    private TextView user_phone, version_value;
    private RelativeLayout change_pw_block, logout_block;
    private ImageView close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_offical_bus_my_center);

        user_phone = (TextView) findViewById(R.id.user_phone);
        version_value = (TextView) findViewById(R.id.version_value);
        change_pw_block = (RelativeLayout) findViewById(R.id.change_pw_block);
        logout_block = (RelativeLayout) findViewById(R.id.logout_block);
        loadingDialog = new EcLoadingDialog(this, R.style.LoadingDialog);
        // Passing this makes the activity the view that receives the presenter's callbacks below.
        memberPresenter = new MemberPresenter(this);
        close = (ImageView) findViewById(R.id.close);
        // init uses every view looked up above, so it runs last.
        init();
    }

    private void init() {
        close.setOnClickListener(this);
        // The stored user name serves as the phone number and is masked by hideMobilePhone4 before
        // display.
        user_phone.setText(RxDataTool.hideMobilePhone4(TccApplication.getInstance().getUserName()));
        version_value.setText(GloableUtils.getVersion(this));
        change_pw_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OfficialBusMemberActivity.this, ForgetPwdActivity.class);
                // ForgetPwdActivity is reused for changing the password, given a title and the
                // phone as extras.
                intent.putExtra("title", "修改密码");
                intent.putExtra("phone", TccApplication.getInstance().getUserName());
                startActivity(intent);
            }
        });
        logout_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logoutDialog();
            }
        });
    }

    private void logoutDialog() {

        final AlertDilogBuilder builder = new AlertDilogBuilder(this);
        builder.setMessage("您确定要退出吗？");
        builder.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting to a Handler defers the loading dialog and the logout call until this
                // click handler returns, so builder.dismiss() below runs first.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null) {
                            loadingDialog.loadingShow(DateUtils.getString(OfficialBusMemberActivity.this, R.string.is_submiting));
                        }
                        memberPresenter.loginOutDriver();
                    }
                });
                builder.dismiss();
            }
        });
        builder.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
    }

    @Override
    public void memberToast(String loginMessage) {
        Toast.makeText(this, loginMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void logoutSucceed() {
        // Dismissed unconditionally, relying on the logout flow having shown it before the
        // presenter call.
        loadingDialog.dismiss();
        Intent intent = new Intent();
        intent.setClass(this, DriverTypeActivity.class);
        // CLEAR_TOP removes activities above an existing DriverTypeActivity in the task, and
        // TccActivityManager is then asked to pop its non-tab activities.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        TccActivityManager.getInstance().popNonTabMainActivity();
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is routed here; the password and logout blocks have their own
        // listeners.
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            default:
                break;
        }
    }
}
