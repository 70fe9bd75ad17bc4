/*
 * Drives the taxi-driver sign-up screen: the user enters a phone number, asks for an SMS code,
 * types the code and a password twice, and submits. Tapping the verify button first asks the
 * poseidon module whether the number is registered, and only on result code 0 requests a code and
 * starts a 60-second countdown thread. That thread and the main-thread Handler share position and
 * handlerStatus under this activity's monitor, and onResume and submit stop the countdown by
 * resetting them. Registration goes to the Hera module, and both its reply and its failure close
 * the loading dialog and show a toast.
 */
package com.raltalix.cctsjd.member.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.TccBaseActivity;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.app.utils.DateUtils;
import com.raltalix.cctsjd.custonview.EcLoadingDialog;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.DriverRegisterTaxiCBBean;
import raltalix.beans.callbackbeans.poseidon.CheckRegisterPhoneCBBean;
import raltalix.beans.callbackbeans.poseidon.GetValidateCodeCBBean;
import raltalix.beans.inputbeans.hera.DriverRegisterTaxiInput;
import raltalix.beans.inputbeans.poseidon.CheckRegisterPhoneInput;
import raltalix.beans.inputbeans.poseidon.GetValidateCodeInput;

public class RegisterTaxiActivity extends TccBaseActivity implements View.OnClickListener, EcLoadingDialog.AppsLoadingDialogListener {

    private ImageView registerReturn;
    private TextView text_registerPhone,register_clause_tv, tv_register_finish;
    private EditText edit_busNumber, et_business_license, edit_registerPhone,edit_drivingLicence, edit_Code, edit_Pwd, get_pwd;
    private EcLoadingDialog loginDialog;
    private  String userPhone,code,pwd,codePhone;
    private Handler handler;
    /**
     * Seconds left in the verify-button countdown: 61 just after a code request, counted down to 0
     * by the worker thread. -1 marks no countdown running, and the Handler's expiry toast fires
     * only at exactly 0, so -1 keeps it from repeating.
     */
    private volatile int position = 61;
    /**
     * False makes the countdown thread stop at its next countDown check; submit clears it, while
     * handlerThread and onResume set it back to true.
     */
    private volatile boolean handlerStatus = true;
    /** The countdown thread currently allowed to tick; older ones stop at their next check. */
    private volatile Thread countdownThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activtiy_register_taxi_view);
        loginDialog = new EcLoadingDialog(this, R.style.LoadingDialog, this);
        initView();
        listener();
        handlerMessage();
    }

    @SuppressLint("HandlerLeak") private void handlerMessage() {
        // Created in onCreate, so it is bound to the main thread's looper and may touch views. It
        // reads the shared position field when each message is handled rather than the arg1 the
        // message carries.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // Zero or below, including the -1 set by onResume or submit, restores the
                    // clickable verify button.
                    if (position <= 0) {
                        showHandlerCode();
                    } else {
                        text_registerPhone.setText(position + "秒");
                        text_registerPhone.setEnabled(false);
                        edit_registerPhone.setBackgroundResource(R.drawable.edit_bg_color_white);
                        text_registerPhone.setBackgroundResource(R.drawable.edit_bg_color_bus_huise);
                        edit_Code.setBackgroundResource(R.drawable.edit_bg_color);
                    }
                }
                // Exactly 0 means the countdown just ran out, so the user is told to request a new
                // code; only the tick that takes position from 1 to 0 lands here.
                if (position == 0) {
                    showHandlerCode();
                    Toast.makeText(RegisterTaxiActivity.this, "请重新获取验证码！", Toast.LENGTH_SHORT).show();
                    // Moving to -1 keeps a later message from showing the expiry toast again.
                    position = -1;
                }
            }
        };
    }

    //   重新获取验证码
    private void showHandlerCode() {
        // Puts the verify button back to its enabled state with the phone field highlighted;
        // called from the Handler, onResume and submit.
        text_registerPhone.setText("验证");
        text_registerPhone.setEnabled(true);
        text_registerPhone.setBackgroundResource(R.drawable.edit_bg_color_bus_green);
        edit_registerPhone.setBackgroundResource(R.drawable.edit_bg_color);
        edit_Code.setBackgroundResource(R.drawable.edit_bg_color_white);
    }


    public void initView() {
        registerReturn = (ImageView) findViewById(R.id.register_return);
        text_registerPhone = (TextView) findViewById(R.id.text_register_phone);
        edit_registerPhone = (EditText) findViewById(R.id.edit_register_phone);
        edit_Code = (EditText) findViewById(R.id.edit_code);
        edit_Pwd = (EditText) findViewById(R.id.edit_pwd);
        get_pwd = (EditText) findViewById(R.id.edit_get_pwd);
        tv_register_finish = (TextView) findViewById(R.id.tv_register_finish);
        register_clause_tv = (TextView) findViewById(R.id.register_clause_tv);
    }

    public void listener() {
        registerReturn.setOnClickListener(this);
        text_registerPhone.setOnClickListener(this);
        tv_register_finish.setOnClickListener(this);
        edit_registerPhone.setOnClickListener(this);
        edit_registerPhone.addTextChangedListener(new watcher(edit_registerPhone));
        edit_Code.addTextChangedListener(new watcher(edit_Code));
        get_pwd.addTextChangedListener(new watcher(get_pwd));
        register_clause_tv.setOnClickListener(this);
    }


    @Override protected void onResume() {
        // Holds the same monitor as handlerThread and countDown, so a running countdown thread
        // sees position -1 at its next check and ends; the button is then reset because that
        // countdown is dropped.
        synchronized (this) {
            handlerStatus = true;
            position = -1;
        }
        showHandlerCode();
        super.onResume();
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_return:
                finish();
                break;
            case R.id.edit_register_phone:
                edit_registerPhone.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case R.id.text_register_phone:
//                1、查询用户名
                userPhone = edit_registerPhone.getText().toString();
                // The raw, untrimmed field text is checked here; codePhoneSubmit reads and trims
                // the field again before requesting the code.
                CheckRegisterPhoneInput checkRegisterPhoneInput = new CheckRegisterPhoneInput();
                checkRegisterPhoneInput.setUserName(userPhone);
                // Result codes: 0 means the number is free and goes on to request an SMS code,
                // 1010010 and 3 both mean already registered, and any other code shows a generic
                // error toast.
                checkRegisterPhoneInput.setCallback(new ModulesCallback<CheckRegisterPhoneCBBean>(CheckRegisterPhoneCBBean.class) {
                    @Override public void onSuccess(CheckRegisterPhoneCBBean responseBean) {
                        if(responseBean.getRc() ==0){//该用户未注册 允许注册
                            codePhoneSubmit();//  获得验证码
                        }else if(responseBean.getRc() ==1010010){//用户已注册
                            Toast.makeText(RegisterTaxiActivity.this, "用户已存在，请直接登录！", Toast.LENGTH_SHORT).show();
                        }else if(responseBean.getRc() ==3){//用户已注册
                            Toast.makeText(RegisterTaxiActivity.this, "用户已存在，请直接登录！", Toast.LENGTH_SHORT).show();
                        }else {//接口出错
                            Toast.makeText(RegisterTaxiActivity.this, "注册信息错误，请重新输入或联系客服为您解决", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override public void onError(int code, String errorInfo) {
                        RegisterTaxiActivity.this.onError();
                    }
                });
                // Dispatches the request by module and method name; the outcome arrives only
                // through the callback above.
                TccApplication.getInstance().Scheduler("poseidon","checkRegisterPhone",checkRegisterPhoneInput);
                break;
            case R.id.tv_register_finish:
                // Only phone and code are checked here; submit repeats these checks and adds the
                // length, password and phone-format rules.
                String phone = edit_registerPhone.getText().toString().trim();
                String verifyCode = edit_Code.getText().toString().trim();
                if(TextUtils.isEmpty(phone)){
                    Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(verifyCode)){
                    Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                }else{
                    submit();
                }

                break;
            case R.id.register_clause_tv:
                openActivity(ClauseActivity.class);
                break;
        }

    }

    private void codePhoneSubmit() {
//                获得验证码
        codePhone = edit_registerPhone.getText().toString().trim();
        // An empty field stops here with a toast, before the format check.
        if(TextUtils.isEmpty(codePhone)){
            Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
        }else{
            // Example: 13812345678 passes and a code is requested; 12812345678 fails on the second
            // digit and only a toast is shown.
            if (isMobileNO(codePhone)) {
                GetValidateCodeInput getValidateCodeInput = new GetValidateCodeInput();
                getValidateCodeInput.setType(GetValidateCodeInput.CodeType.TYPE_PHONE_REGISTER);
                getValidateCodeInput.setPhone(codePhone);
                getValidateCodeInput.setCallback(new ModulesCallback<GetValidateCodeCBBean>(GetValidateCodeCBBean.class) {
                    @Override public void onSuccess(GetValidateCodeCBBean data) {
                        onFinish(String.valueOf(data.getRc()));
                    }

                    @Override public void onError(int code, String errorInfo) {
                        RegisterTaxiActivity.this.onError();
                    }
                });
                TccApplication.getInstance().Scheduler("poseidon","getValidateCode",getValidateCodeInput);
                // The countdown starts as soon as the request is dispatched, without waiting for
                // the reply, so the button stays locked even if sending the code fails.
                handlerThread();
            } else {
                Toast.makeText(RegisterTaxiActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            }
        }
    }


//    注册

    private void submit() {
        register_clause_tv.setTextColor(getResources().getColor(R.color.regularbus_sear_zise));
        userPhone = edit_registerPhone.getText().toString().trim();
        code = edit_Code.getText().toString().trim();
        pwd = edit_Pwd.getText().toString().trim();

        // Checks run in order and stop at the first failure: empty phone, empty code, code under 4
        // characters, empty password, password under 6 characters, then mismatched confirmation.
        // For example, a 3-character code such as 123 is rejected before the password is looked
        // at.
        if (TextUtils.isEmpty(userPhone)) {
            Toast.makeText(RegisterTaxiActivity.this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(code)) {
            Toast.makeText(RegisterTaxiActivity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
        } else if (code.length() < 4) {
            Toast.makeText(RegisterTaxiActivity.this, "请输入4位数正确的验证码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(RegisterTaxiActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (pwd.length() < 6) {
            Toast.makeText(RegisterTaxiActivity.this, "请输入6-20位的密码", Toast.LENGTH_SHORT).show();
        } else if (!(get_pwd.getText().toString().trim()).equals(edit_Pwd.getText().toString().trim())) {
            Toast.makeText(RegisterTaxiActivity.this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
        } else {

            // Stops any countdown and re-enables the verify button before the network call, using
            // the same monitor as countDown.
            synchronized (this) {
                handlerStatus = false;
                position = -1;
            }
            showHandlerCode();
            // The loading dialog opens before the phone format check, so the invalid-number branch
            // below has to dismiss it again.
            if (loginDialog != null) {
                loginDialog.loadingShow(DateUtils.getString(RegisterTaxiActivity.this, R.string.is_submiting));
            }
            if (!isMobileNO(userPhone)) {
                Toast.makeText(RegisterTaxiActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                onCancelLoadingDialog();
                return;
            }
            DriverRegisterTaxiInput input = new DriverRegisterTaxiInput();
            input.setUserName(userPhone);
            input.setPassword(pwd);
            input.setCode(code);
            input.setOrderType("3");
            input.setCallBack(new ModulesCallback<DriverRegisterTaxiCBBean>(DriverRegisterTaxiCBBean.class) {
                @Override public void onSuccess(DriverRegisterTaxiCBBean result) {
                    // The server message is shown as a toast whatever the result code, and the
                    // loading dialog is closed; the screen stays open either way.
                    onHttpJsonError(result.getRmsg());
                }

                @Override public void onError(int code, String errorInfo) {
                    RegisterTaxiActivity.this.onError();
                }
            });
            TccApplication.getInstance().Scheduler("Hera","driverRegisterTaxi",input);
        }

    }

    private void dataProcessing(String back) {
        // Maps the code-request result code, passed as text: 0 sent, 1 already registered, 2
        // requested too often, 3 failed; any other value shows nothing.
        if (back.equals("0")) {
            Toast.makeText(RegisterTaxiActivity.this, "验证码已发送至您的手机，请注意查收", Toast.LENGTH_SHORT).show();
        } else if (back.equals("1")) {
            Toast.makeText(RegisterTaxiActivity.this, "该用户已注册，请直接登录", Toast.LENGTH_SHORT).show();
        } else if (back.equals("2")) {
            Toast.makeText(RegisterTaxiActivity.this, "发送验证码过于频繁,60秒后再获取", Toast.LENGTH_SHORT).show();
        } else if (back.equals("3")) {
            Toast.makeText(RegisterTaxiActivity.this, "验证码获取失败", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onCancelLoadingDialog() {
        if (loginDialog != null) {
            loginDialog.loadingDismiss();
        }
    }

    /**
     * Synchronized so that resetting position and handlerStatus and swapping countdownThread
     * happen as one step with respect to countDown. Replacing countdownThread makes any older
     * thread fail its identity check and stop.
     */
    private synchronized void handlerThread() {
        // 61 rather than 60 because countDown decrements before the first sleep, so the first tick
        // displays 60 seconds.
        position = 61;
        handlerStatus = true;
        countdownThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (countDown()) {
                    try {
                        // One tick per second; an interrupt is only logged, so that tick is sent
                        // early and the loop carries on.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // position is copied into arg1, but the Handler reads the field itself, so the
                    // displayed value is whatever position holds when the message is handled.
                    Message msg = new Message();
                    msg.what = 1;
                    msg.arg1 = position;
                    handler.sendMessage(msg);
                }
            }
        });
        countdownThread.start();
    }

    private synchronized boolean countDown() {
        // Returns false, ending the loop, when the countdown was stopped, has reached 0, or the
        // caller is no longer the current countdown thread. Example: starting from 61 it returns
        // true 61 times (61 down to 0) and false on the 62nd call.
        if (!handlerStatus || position <= 0 || countdownThread != Thread.currentThread()) {
            return false;
        }
        position--;
        return true;
    }

    /**
     * 判断手机号码是否合法
     *
     */
    public static boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles))
            return false;
        // Whole-string match: exactly 11 digits, a leading 1 and a second digit of 3, 4, 5, 7 or
        // 8; null or empty input returns false before the regex runs.
        return mobiles.matches("[1][34578]\\d{9}");
    }


    /**
     * One instance per watched field; the stored EditText decides which of the three branches
     * runs, and a field that matches none of them gets no effect.
     */
    class watcher implements TextWatcher {
        private EditText editId = null;

        public watcher(EditText editText) {
            this.editId = editText;
        }

        @Override
        public void afterTextChanged(Editable s) {
//            手机号
            if (editId == edit_registerPhone) {

                // Exactly 11 characters switch the verify button to the green background, fewer
                // switch it to the bus_huise one, and more than 11 leave both backgrounds as they
                // were.
                if (editId.length() == 11) {
                    edit_registerPhone.setBackgroundResource(R.drawable.edit_bg_color_white);
                    text_registerPhone.setBackgroundResource(R.drawable.edit_bg_color_bus_green);
                } else if (editId.length() < 11) {
                    edit_registerPhone.setBackgroundResource(R.drawable.edit_bg_color);
                    text_registerPhone.setBackgroundResource(R.drawable.edit_bg_color_bus_huise);
                }
            }
//            验证码
            if (editId == edit_Code) {
                if (editId.length() == 4) {
                    edit_Code.setBackgroundResource(R.drawable.edit_bg_color_white);
                    edit_Pwd.setBackgroundResource(R.drawable.edit_bg_color);
                } else if ((editId.length() < 4) || editId.length() >= 1) {
                    edit_Code.setBackgroundResource(R.drawable.edit_bg_color);
                }
            }
//            确认密码
            if (editId == get_pwd) {
                // Warns only once the confirmation is at least as long as the password and differs
                // from it. Example: with password abc123, typing abc12 gives no toast but abc124
                // does, and each further keystroke that keeps them different warns again.
                if ((get_pwd.length() >= edit_Pwd.length()) && !(get_pwd.getText().toString().trim()).equals(edit_Pwd.getText().toString().trim())) {
                    Toast.makeText(RegisterTaxiActivity.this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                }
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }


    /**
     * Entry point for the validate-code reply; the argument is the result code as text.
     */
    public void onFinish(String back) {
        dataProcessing(back);
    }

    /**
     * Failure path for all three network requests; it also closes the loading dialog, which only
     * submit opens.
     */
    public void onError() {
        onCancelLoadingDialog();
        Toast.makeText(this, "网络异常，请检查网络连接", Toast.LENGTH_SHORT).show();
    }

    public void onHttpJsonError(String toast) {
        onCancelLoadingDialog();
        Toast.makeText(this,toast, Toast.LENGTH_SHORT).show();
    }
}
