/*
 * Password-reset screen that collects a phone number, a new password typed twice and a
 * verification code, checks them locally, and passes valid input to ForgetPwdPresneter, which
 * answers through the IForgetPwd callbacks. The "get code" button checks the number format and
 * then asks the presenter to check the phone. The presenter drives that button's countdown through
 * showCountDownTime and stopCountDownTime, and onDestroy stops the countdown. The title and an
 * optional locked phone number come from the intent extras "title" and "phone".
 */
package com.raltalix.cctsjd.member.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.TccBaseActivity;
import com.raltalix.cctsjd.app.utils.CommonUtils;
import com.raltalix.cctsjd.member.interfaces.IForgetPwd;
import com.raltalix.cctsjd.member.presenter.ForgetPwdPresneter;

/**
 * 忘记密码
 *
 */
public class ForgetPwdActivity extends TccBaseActivity implements View.OnClickListener, TextWatcher, IForgetPwd {

    private TextView title;
    private ImageButton back;
    private EditText et_phones, et_set_pwd, et_get_pwd, et_code;
    private TextView tv_get_code;
    Button tv_submit;
    /**
     * Assigned in onCreate right after initView, so every click handler and onDestroy can rely on
     * it being set.
     */
    private ForgetPwdPresneter forgetPwdPresneter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);

        title = (TextView) findViewById(R.id.title);
        back = (ImageButton) findViewById(R.id.back);

        initBackToolbar(back);
        initToolBar(title);

        initView();
        forgetPwdPresneter = new ForgetPwdPresneter(this, this);
    }

    public void initBackToolbar(ImageButton backToolbar) {
        backToolbar.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ForgetPwdActivity.this.finish();
                    }
                }
        );
    }

    protected void initToolBar(TextView titleToolbar) {
        // The title comes from the caller's "title" extra; LoginActivity passes one, and a missing
        // extra leaves the title text null.
        titleToolbar.setText(this.getIntent().getStringExtra("title"));
    }

    private void initView() {
        et_phones = (EditText) getView(R.id.forget_pwd_et_phones);
        et_set_pwd = (EditText) getView(R.id.forget_pwd_et_set_pwd);
        et_get_pwd = (EditText) getView(R.id.forget_pwd_et_get_pwd);
        et_code = (EditText) getView(R.id.forget_pwd_et_code);
        tv_get_code = (TextView) getView(R.id.forget_pwd_tv_get_code);
        tv_submit = (Button) getView(R.id.forget_pwd_tv_submit);
        // Only the confirmation field is watched, so mismatch toasts react to edits there and not
        // to edits of the first password field.
        et_get_pwd.addTextChangedListener(this);
        tv_get_code.setOnClickListener(this);
        tv_submit.setOnClickListener(this);

        // When the caller supplies a phone number, it is shown and the field is locked so the
        // reset applies to that number.
        if (getIntent().getStringExtra("phone") != null) {
            et_phones.setText(getIntent().getStringExtra("phone"));
            et_phones.setEnabled(false);
        } else {
            et_phones.setEnabled(true);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forget_pwd_tv_get_code:
                String phone = et_phones.getText().toString().trim();
                if (CommonUtils.isMobileNO(phone)) {
                    // Only a number accepted by CommonUtils.isMobileNO reaches the presenter; the
                    // countdown on this button then comes back through showCountDownTime.
                    forgetPwdPresneter.checkRegisterPhone(phone);
                } else {
                    firgetPwdToast("输入号码格式不正确");
                }
                break;
            case R.id.forget_pwd_tv_submit:
                String phones = et_phones.getText().toString().trim();
                // Checks run in order: phone format, both trimmed passwords at least 6 characters,
                // equality, then a non-empty code. The first failure shows a toast and returns
                // without submitting; for example, "abc12" typed twice fails the length check
                // before equality is tested.
                if (!CommonUtils.isMobileNO(phones)) {
                    firgetPwdToast("输入号码格式不正确");
                    return;
                }

                String pwd = et_set_pwd.getText().toString().trim();
                String pwds = et_get_pwd.getText().toString().trim();

                if (pwd.length() < 6 || pwds.length() < 6) {
                    firgetPwdToast("新密码不足6位");
                    return;
                }
                if (!pwd.equals(pwds)) {
                    firgetPwdToast("两次密码不一致");
                    return;
                }
                String codes = et_code.getText().toString().trim();
                if (TextUtils.isEmpty(codes)) {
                    firgetPwdToast("请输入验证码");
                    return;
                }
                forgetPwdPresneter.submitPwd(phones, pwd, codes);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the presenter's countdown before teardown so it no longer updates tv_get_code.
        forgetPwdPresneter.stopDownTime();
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Compares only once the confirmation text is at least as long as the trimmed first
        // password, so partial typing stays quiet. For example, with "123456" as the first
        // password, "12345" shows nothing and "123457" shows the mismatch toast; s is measured
        // untrimmed while both compared texts are trimmed.
        if (et_set_pwd.getText().toString().trim().length() <= s.length()) {
            if (!et_set_pwd.getText().toString().trim().equals(et_get_pwd.getText().toString().trim())) {
                Toast.makeText(ForgetPwdActivity.this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void firgetPwdToast(String msg) {
        Toast.makeText(ForgetPwdActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 计时
     */
    @Override
    public void showCountDownTime(String time) {
        // Each tick shows the remaining seconds and disables the button, so no second code request
        // can start during the countdown.
        tv_get_code.setText(time + "秒重新获取");
        tv_get_code.setEnabled(false);
        tv_get_code.setTextColor(getResources().getColor(R.color.regularbus_sear_huise));
    }

    @Override
    public void stopCountDownTime() {
        // Restores the label, enables the button and switches back to the green colour, allowing a
        // new code request.
        tv_get_code.setText("获取验证码");
        tv_get_code.setEnabled(true);
        tv_get_code.setTextColor(getResources().getColor(R.color.reguearbus_sear_lvse));
    }

    @Override
    public void successfullySet() {
        // Called by the presenter after a successful reset; closing returns the user to the screen
        // that opened this one.
        finish();
    }
}
