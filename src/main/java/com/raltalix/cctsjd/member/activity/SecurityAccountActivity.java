/*
 * Shows the account-security screen, whose single action row opens the password-reset screen for
 * the logged-in user; the back button closes the activity and the toolbar title is set in code.
 */
package com.raltalix.cctsjd.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.TccBaseActivity;
import com.raltalix.cctsjd.app.manger.TccApplication;

public class SecurityAccountActivity extends TccBaseActivity implements View.OnClickListener {

    private ImageButton back;
    private RelativeLayout set_login_pw;
    private TextView title;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_account);
        set_login_pw = (RelativeLayout) findViewById(R.id.set_login_pw);
        set_login_pw.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        back = (ImageButton) findViewById(R.id.back);
        initBackToolbar(back);
        initToolBar(title);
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
        title.setText("账号安全管理");
    }

    @Override public void onClick(View v) {
        switch (v.getId()){
            case R.id.set_login_pw:
                // The reset screen gets a fixed title and, as the phone extra, the current user
                // name read from the application singleton.
                Intent setIntent=new Intent(this,ForgetPwdActivity.class);
                setIntent.putExtra("title","忘记密码");
                setIntent.putExtra("phone", TccApplication.getInstance().getUserName());
                startActivity(setIntent);
                break;
        }

    }
}
