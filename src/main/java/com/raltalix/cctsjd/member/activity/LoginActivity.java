/*
 * Login screen that reads phone and password and passes them, with the agreement checkbox state,
 * to LoginPresenter.loginSubmit. The presenter then drives the UI through the ILoginView
 * callbacks: the loading dialog, toasts, a confirmation dialog for dialling, and intentMain on
 * success. Other taps open ForgetPwdActivity with a title extra, or ClauseActivity. For
 * DRIVER_TRUCK drivers the phone field is prefilled from the "userPhone" extra.
 */
package com.raltalix.cctsjd.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.TccBaseActivity;
import com.raltalix.cctsjd.app.manger.TccActivityManager;
import com.raltalix.cctsjd.homepage.activity.MainActivity;
import com.raltalix.cctsjd.member.interfaces.ILoginView;
import com.raltalix.cctsjd.member.presenter.LoginPresenter;
import com.raltalix.cctsjd.member.utils.DriverInfoDao;
import com.raltalix.cctsjd.utils.GloableUtils;

/**
 * 登录
 *
 */
public class LoginActivity extends TccBaseActivity implements View.OnClickListener, ILoginView {

    private EditText edt_phone, edt_password;
    private Button tv_login;
    private TextView tv_law_log;
    private CheckBox cbx_agree;
    private TextView tv_forget_password;
    private TextView tv_law, tv_register;

    private LoginPresenter loginPresenter;

    private TextView title;
    private ImageButton back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_view);

        title = (TextView) findViewById(R.id.title);
        back = (ImageButton) findViewById(R.id.back);

        initBackToolbar(back);
        initToolBar(title);

        initView();
        // The presenter is built after initView and receives only this view.
        loginPresenter = new LoginPresenter(this);
    }


    public void initBackToolbar(ImageButton backToolbar) {
        backToolbar.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        LoginActivity.this.finish();
                    }
                }
        );
    }

    protected void initToolBar(TextView titleToolbar) {
        titleToolbar.setText("登录");
    }

    public void initView() {
        cbx_agree = (CheckBox) getView(R.id.password_login_cbx_agree);
        tv_login = (Button) getView(R.id.login_tv_login);
        tv_login.setOnClickListener(this);
        edt_phone = (EditText) getView(R.id.login_edt_phone);
        edt_password = (EditText) getView(R.id.login_edt_pwd);
        tv_law = (TextView) getView(R.id.login_tv_law);
        tv_law.setOnClickListener(this);
        tv_law_log = (TextView) getView(R.id.login_tv_law_log);
        tv_law_log.setOnClickListener(this);
        tv_forget_password = (TextView) getView(R.id.login_tv_forget_password);
        tv_forget_password.setOnClickListener(this);

        // Only DRIVER_TRUCK prefills the phone number; for other driver types the field starts
        // empty.
        switch (DriverInfoDao.getInstance().getDriverType()) {
            case DRIVER_TRUCK:
                edt_phone.setText(getIntent().getStringExtra("userPhone"));
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping this row flips the agreement checkbox, so the whole row acts as its toggle.
            case R.id.password_login_lin_cbx:
                if (cbx_agree.isChecked()) {
                    cbx_agree.setChecked(false);
                } else {
                    cbx_agree.setChecked(true);
                }
                break;
            case R.id.login_tv_forget_password:
                Intent it = new Intent(this, ForgetPwdActivity.class);
                // Supplies the title that ForgetPwdActivity.initToolBar shows; no "phone" extra is
                // passed, so the phone field there stays editable.
                it.putExtra("title", "忘记密码");
                startActivity(it);
                break;
            case R.id.login_tv_law_log:
            case R.id.login_tv_law:
                openActivity(ClauseActivity.class);

                break;
            //登录提交
            case R.id.login_tv_login:
                // Inputs are only trimmed here; checking the phone, password and agreement is left
                // to the presenter.
                loginPresenter.loginSubmit(edt_phone.getText().toString().trim(), edt_password.getText().toString().trim(), cbx_agree.isChecked());
                break;


        }
    }

    /**
     * TextWatcher tied to one EditText that applies a rule depending on which field it holds.
     * After 11 characters in the phone field, focus moves to the password field. Once the password
     * reaches 6 characters the login button is enabled, and this class never disables it again.
     */
    class watcher implements TextWatcher {

        private EditText editId = null;

        public watcher(EditText editId) {
            this.editId = editId;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A reference comparison against the activity's fields decides which rule applies.
            if (editId == edt_phone) {
                if (editId.length() == 11) {
                    edt_password.requestFocus();
                    edt_phone.clearFocus();
                }

            }
            if (editId == edt_password) {
                if (editId.length() >= 6) {
                    tv_login.setEnabled(true);
                }
            }
        }

    }

    @Override
    public void onCancelLoadingDialog() {
        dismissCommmonLoading();
    }

    @Override
    public void intentMain() {
        // Dismisses the loading dialog before opening MainActivity, then has TccActivityManager
        // pop an activity from its stack.
        onCancelLoadingDialog();
        openActivity(MainActivity.class);
        TccActivityManager.getInstance().popAcitivity();
    }

    @Override
    public void showSureDialogForDail(String dailString, final String phone) {
        // The dialog cannot be cancelled, so only the cancel button closes it. The confirm button
        // calls GloableUtils.callHotline with the given phone and leaves the dialog open.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(R.layout.dialog_sure_false_dail);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
        TextView tv_content = (TextView) dialog.getWindow().findViewById(R.id.tv_content);
        tv_content.setText(dailString);

        dialog.getWindow().findViewById(R.id.tv_sure).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        GloableUtils.callHotline(LoginActivity.this,phone);
                    }
                });
        dialog.getWindow().findViewById(R.id.tv_cancel).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void loginShowToast(String msg) {
        Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadDialog() {
        showCommmonLoading(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back-key press finishes the activity, and the method returns false in both branches.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return false;
        }
        return false;
    }
}
