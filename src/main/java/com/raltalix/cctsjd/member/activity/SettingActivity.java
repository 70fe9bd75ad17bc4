/*
 * Runs the settings screen: two rows open the security and about screens, and a third asks for
 * confirmation before logging out. The logout goes through MemberPresenter, which reports back
 * through the IMember methods this activity implements: memberToast for messages and logoutSucceed
 * on success. On success the loading indicator is closed, a type message is sent through
 * ErosUtils, and navigation returns to DriverTypeActivity while the other non-tab activities are
 * removed.
 */
package com.raltalix.cctsjd.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.TccBaseActivity;
import com.raltalix.cctsjd.app.manger.TccActivityManager;
import com.raltalix.cctsjd.custonview.AlertDilogBuilder;
import com.raltalix.cctsjd.member.interfaces.IMember;
import com.raltalix.cctsjd.member.presenter.MemberPresenter;
import com.raltalix.cctsjd.utils.ErosUtils;

public class SettingActivity extends TccBaseActivity implements View.OnClickListener,IMember {

    private RelativeLayout security_account,
                            about_us;
    private ImageButton back;
    private TextView title;
    private MemberPresenter memberPresenter;
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        security_account= (RelativeLayout) findViewById(R.id.security_account);
        about_us= (RelativeLayout) findViewById(R.id.about_us);
        // The logout row only gets a click listener; no field keeps a reference to it.
        findViewById(R.id.my_logout_block).setOnClickListener(this);
        security_account.setOnClickListener(this);
        about_us.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        back = (ImageButton) findViewById(R.id.back);
        initBackToolbar(back);
        initToolBar(title);
        // Created with this activity as the IMember callback, so presenter replies reach
        // memberToast and logoutSucceed.
        memberPresenter=new MemberPresenter(this);
    }

    public void initBackToolbar(ImageButton backIB) {
        backIB.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void initToolBar(final TextView title) {
        title.setText("设置");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.security_account:
                startActivity(new Intent(this, SecurityAccountActivity.class));
                break;
            case R.id.about_us:
                Intent intent=new Intent(this, AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.my_logout_block:
                logoutDialog();
                break;
        }
    }


    private void logoutDialog() {
            // The confirm button starts the logout; the cancel button only dismisses the dialog.
            final AlertDilogBuilder builder=new AlertDilogBuilder(SettingActivity.this);
            builder.setMessage("您确定要退出吗？");
            builder.setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posting defers the loading indicator and the logout request until after this
                    // click handler returns, so builder.dismiss below runs first.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            showCommmonLoading(SettingActivity.this);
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

    @Override public void memberToast(String toastMsg) {
        Toast.makeText(this,toastMsg,Toast.LENGTH_SHORT).show();
    }

    @Override public void logoutSucceed() {
        dismissCommmonLoading();
        int valueMsg = 2000;
        ErosUtils.sendTypeMessage(valueMsg);

        Intent intent = new Intent();
        intent.setClass(SettingActivity.this, DriverTypeActivity.class);
        // If a DriverTypeActivity is already in the task, every activity above it is cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Runs right after the driver-type screen is started, removing the non-tab activities the
        // manager still tracks.
        TccActivityManager.getInstance().popNonTabMainActivity();
    }
}
