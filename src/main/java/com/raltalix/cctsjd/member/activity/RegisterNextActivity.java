/*
 * First step of bus registration. It collects the phone, a verification code, a password entered
 * twice, the plate number and two licence numbers. Tapping the verify text first checks the phone
 * with poseidon "checkRegisterPhone". rc 0 leads to codePhoneSubmit, which requests an SMS code
 * and starts a worker thread that posts one message per second to a main-thread Handler, and the
 * Handler updates the verify button. The thread and the screen share position, handlerStatus and
 * countdownThread, which stop or reset the countdown. "Next" checks the inputs and hands the
 * values to RegisterBusActivity through Intent extras.
 */
package com.raltalix.cctsjd.member.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.utils.GloableUtils;
import com.raltalix.cctsjd.custonview.EcLoadingDialog;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.poseidon.CheckRegisterPhoneCBBean;
import raltalix.beans.callbackbeans.poseidon.GetValidateCodeCBBean;
import raltalix.beans.inputbeans.poseidon.CheckRegisterPhoneInput;
import raltalix.beans.inputbeans.poseidon.GetValidateCodeInput;

/**
 * 注册-公交车
 *
 */
public class RegisterNextActivity extends Activity implements View.OnClickListener,EcLoadingDialog.AppsLoadingDialogListener{
    //控件
    private TextView tv_register_next;//下一步按钮
    private ImageView registerReturn;
    private EditText et_registerPhone;
    private TextView text_registerPhone;//验证
    private EditText edit_Code;
    private EditText edit_Pwd;
    private EditText edit_busNumber;
    private EditText edit_plateNumber;
    private EditText edit_drivingLicence;
    private EcLoadingDialog loginDialog;//登陆加载弹框
    private EditText get_pwd;
    //手机验证倒计时
    private int position=121;
    private Handler handler;
    /**
     * Part of the countdown loop's condition. It is cleared when moving on to step two and set
     * again in onResume.
     */
    private boolean handlerStatus=true;
    /**
     * The countdown loop keeps running only while this field refers to the running thread. Setting
     * it to null or to a new thread makes an older thread stop at its next check. It is volatile
     * so the worker sees writes made on the main thread.
     */
    private volatile Thread countdownThread;

    private String codePhone;

    //传值
    private String userPhone;
    private String code;
    private String pwd;
    private String busNo;
    private String driveLicense;
    private String drivingLicense;
    private String deviceNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call has to come before setContentView, because Android rejects window features
        // requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activtiy_register_next_view);
        loginDialog = new EcLoadingDialog(this, R.style.LoadingDialog, this);
        deviceNo=GloableUtils.getUUId(this);
        initView();
        listener();

        // The Handler touches the views, so it is created after initView.
        handlerMessage();
    }

    private void handlerMessage() {

        // The no-argument Handler binds to the looper of the thread that creates it, which is the
        // main thread here, so view updates from worker messages run on the UI thread.
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if(msg.what==1){
                    // A positive arg1 shows the remaining seconds and disables the verify text, so
                    // no new code can be requested during a countdown.
                    if(msg.arg1<=0){
                        showHandlerCode();
                    }else{
                        text_registerPhone.setText(msg.arg1+"秒");
                        text_registerPhone.setEnabled(false);
                        et_registerPhone.setBackgroundResource(R.drawable.edit_bg_color_white);
                        text_registerPhone.setBackgroundResource(R.drawable.edit_bg_color_bus_huise);
                        edit_Code.setBackgroundResource(R.drawable.edit_bg_color);
                    }
                }
                // Reaching exactly 0 shows the "request again" toast. Only the last tick of a
                // countdown carries 0, so it is shown once.
                if(msg.what==1&&msg.arg1==0){
                    showHandlerCode();
                    Toast.makeText(RegisterNextActivity.this,"请重新获取验证码！",Toast.LENGTH_SHORT).show();
                    // A position of -1 fails the loop's position>0 check.
                    position=-1;
                }
            }
        };

    }
    /**
     * Restores the verify text to its idle, clickable, green state and resets the phone and code
     * field backgrounds.
     */
    private void showHandlerCode(){
        text_registerPhone.setText("验证");
        text_registerPhone.setEnabled(true);
        text_registerPhone.setBackgroundResource(R.drawable.edit_bg_color_bus_green);
        et_registerPhone.setBackgroundResource(R.drawable.edit_bg_color);
        edit_Code.setBackgroundResource(R.drawable.edit_bg_color_white);
    }

    public void initView() {
        tv_register_next=(TextView)findViewById(R.id.tv_register_next);
        registerReturn=(ImageView)findViewById(R.id.register_return);
        text_registerPhone=(TextView)findViewById(R.id.text_register_phone);
        et_registerPhone=(EditText)findViewById(R.id.edit_register_phone);
        edit_Code=(EditText)findViewById(R.id.edit_code);
        edit_Pwd=(EditText)findViewById(R.id.edit_pwd);
        edit_busNumber=(EditText)findViewById(R.id.edit_bus_number);
        edit_plateNumber=(EditText)findViewById(R.id.edit_plate_number);
        edit_drivingLicence=(EditText)findViewById(R.id.edit_driving_licence);
        get_pwd=(EditText)findViewById(R.id.edit_get_pwd);
    }

    public void listener(){
        tv_register_next.setOnClickListener(this);
        registerReturn.setOnClickListener(this);
        text_registerPhone.setOnClickListener(this);
        et_registerPhone.setOnClickListener(this);
        // Only the phone, code and confirm-password fields get a watcher. The watcher compares
        // against the first password field when the confirmation changes.
        et_registerPhone.addTextChangedListener(new watcher(et_registerPhone));
        edit_Code.addTextChangedListener(new watcher(edit_Code));

        get_pwd.addTextChangedListener(new watcher(get_pwd));

    }

    @Override
    protected void onResume() {

        // Clearing the flag back to true lets a new countdown run after returning from step two.
        // Setting position to -1 ends any loop still running at its next check, and the button is
        // reset.
        handlerStatus=true;
        position=-1;
        showHandlerCode();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Clearing the field makes a running worker break after its current sleep, so it posts
        // nothing more.
        countdownThread=null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.text_register_phone://验证码

                // Only trimmed here. The format check happens later in codePhoneSubmit, after the
                // server says the number is free.
                userPhone=et_registerPhone.getText().toString().trim();
                CheckRegisterPhoneInput checkRegisterPhoneInput=new CheckRegisterPhoneInput();
                checkRegisterPhoneInput.setUserName(userPhone);
                // A code is requested only when the server reports rc 0. The code 1010010 means
                // the phone is already registered, and any other rc gets the generic error. A
                // network failure shows the network error and requests no code.
                checkRegisterPhoneInput.setCallback(new ModulesCallback<CheckRegisterPhoneCBBean>(CheckRegisterPhoneCBBean.class) {
                    @Override
                    public void onSuccess(CheckRegisterPhoneCBBean data) {
                        if (data.getRc() == 0) {
                            codePhoneSubmit();
                        } else if(data.getRc() == 1010010) {
                            Toast.makeText(RegisterNextActivity.this,"用户已存在，请直接登录！",Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(RegisterNextActivity.this,"注册信息错误，请重新输入或联系客服为您解决",Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onError(int arg0, String arg1) {
                        RegisterNextActivity.this.onError();
                    }
                });
                TccApplication.getInstance().Scheduler("poseidon","checkRegisterPhone",checkRegisterPhoneInput);
                break;
            case R.id.tv_register_next://下一步

                // Only emptiness is checked here. submitNext repeats these checks and adds the
                // rest.
                String register_phone=et_registerPhone.getText().toString().trim();
                String marily_code=edit_Code.getText().toString().trim();

                if(TextUtils.isEmpty(register_phone)){
                    Toast.makeText(RegisterNextActivity.this,"手机号码不能为空",Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(marily_code)){
                    Toast.makeText(RegisterNextActivity.this,"验证码不能为空",Toast.LENGTH_SHORT).show();
                }else{
                    submitNext();
                }

                break;
            case R.id.register_return://返回页面

                finish();
                break;

            case R.id.edit_register_phone://手机号

                // Tapping the phone field switches it to the phone keyboard.
                et_registerPhone.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
        }
    }

    /**
     * The phone is read from the field again, so an edit made while the check was pending is what
     * gets the code. A bad format returns before any request or countdown.
     */
    private void codePhoneSubmit() {
        codePhone=et_registerPhone.getText().toString().trim();

        if(TextUtils.isEmpty(codePhone)){
            Toast.makeText(this,"手机号码不能为空",Toast.LENGTH_SHORT).show();
            return;
        }else if(!isMobileNO(codePhone)){
            Toast.makeText(this,"手机号码不正确",Toast.LENGTH_SHORT).show();
            return;
        }

        GetValidateCodeInput getValidateCodeInput = new GetValidateCodeInput();
        getValidateCodeInput.setType(GetValidateCodeInput.CodeType.TYPE_PHONE_REGISTER);
        getValidateCodeInput.setPhone(codePhone);
        getValidateCodeInput.setCallback(new ModulesCallback<GetValidateCodeCBBean>(GetValidateCodeCBBean.class) {
            @Override
            public void onSuccess(GetValidateCodeCBBean data) {
                    // rc 1, 2 and 3 only show a toast and leave the countdown running. Any other
                    // nonzero rc shows nothing.
                    if (data.getRc() == 0) {
                        Toast.makeText(RegisterNextActivity.this,"验证码已发送至您的手机，请注意查收",Toast.LENGTH_SHORT).show();
                    } else if(data.getRc() == 1) {
                        Toast.makeText(RegisterNextActivity.this,"该用户已注册，请直接登录",Toast.LENGTH_SHORT).show();
                    }else if(data.getRc() == 2) {
                        Toast.makeText(RegisterNextActivity.this,"发送验证码过于频繁,60秒后再获取",Toast.LENGTH_SHORT).show();
                    }else if(data.getRc() == 3) {
                        Toast.makeText(RegisterNextActivity.this,"验证码获取失败",Toast.LENGTH_SHORT).show();
                    }
            }
            @Override
            public void onError(int arg0, String arg1) {
                countdownThread=null;
                showHandlerCode();
                RegisterNextActivity.this.onError();
            }
        });
        // The countdown starts right after the request is queued, without waiting for the reply.
        // Only onError stops it: clearing countdownThread makes the worker quit.
        TccApplication.getInstance().Scheduler("poseidon","getValidateCode",getValidateCodeInput);
        handlerThread();
    }

    /**
     * The checks run in order, and the first failure returns. The code must be at least 4
     * characters and the password at least 6, so "12345" is rejected. Only the lower bounds are
     * checked.
     */
    private void submitNext() {
        userPhone=et_registerPhone.getText().toString().trim();
        code=edit_Code.getText().toString().trim();
        pwd=edit_Pwd.getText().toString().trim();
        busNo=edit_busNumber.getText().toString().trim();
        driveLicense=edit_plateNumber.getText().toString().trim();
        drivingLicense=edit_drivingLicence.getText().toString().trim();

        if(TextUtils.isEmpty(userPhone)){
            Toast.makeText(this,"手机号码不能为空",Toast.LENGTH_SHORT).show();
            return;
        }else if(TextUtils.isEmpty(code)){
            Toast.makeText(this,"验证码不能为空",Toast.LENGTH_SHORT).show();
            return;
        }else if(code.length()<4){
            Toast.makeText(this,"请输入4位数正确的验证码",Toast.LENGTH_SHORT).show();
            return;
        }else if(TextUtils.isEmpty(pwd)){
            Toast.makeText(this,"密码不能为空",Toast.LENGTH_SHORT).show();
            return;
        }else if(pwd.length()<6){
            Toast.makeText(this,"请输入6-20位的密码",Toast.LENGTH_SHORT).show();
            return;
        }else if(TextUtils.isEmpty(busNo)){
            Toast.makeText(this,"车牌号不能为空",Toast.LENGTH_SHORT).show();
            return;
        }else if(TextUtils.isEmpty(driveLicense)){
            Toast.makeText(this,"行驶证不能为空",Toast.LENGTH_SHORT).show();
            return;
        }else if(TextUtils.isEmpty(drivingLicense)){
            Toast.makeText(this,"驾驶证不能为空",Toast.LENGTH_SHORT).show();
            return;
        }else if(get_pwd.getText().toString().trim().equals(edit_Pwd.getText().toString().trim())){
            handlerStatus=false;

            // The second step sends the registration, so it gets what was entered here.
            startActivity(new Intent(RegisterNextActivity.this,RegisterBusActivity.class)
                    .putExtra("phone",userPhone).putExtra("code",code).putExtra("pwd",pwd)
                    .putExtra("busNo",busNo).putExtra("driveLicense",driveLicense).putExtra("drivingLicense",drivingLicense));
        }else{
            Toast.makeText(this,"两次输入密码不一致",Toast.LENGTH_SHORT).show();
            return;
        }
    }

    @Override
    public void onCancelLoadingDialog() {
        if (loginDialog != null) {
            // This uses dismiss, while the second step calls loadingDismiss on the same dialog
            // class.
            loginDialog.dismiss();
        }
    }

    //验证码倒计时
    private void handlerThread(){
        position=121;
        countdownThread=new Thread(new Runnable() {
            @Override
            public void run() {

                while (handlerStatus&&position>0&&countdownThread==Thread.currentThread()){
                    position--;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Checked again after the sleep, so a thread that was replaced or cleared
                    // while sleeping posts no stale tick.
                    if(countdownThread!=Thread.currentThread()){
                        break;
                    }
                    Message message=new Message();
                    message.what=1;
                    message.arg1=position;
                    handler.sendMessage(message);
                }

            }
        });
        countdownThread.start();
    }
    /**
     * Same pattern as in RegisterBusActivity: 11 digits starting with 1 and then 3, 4, 5, 7 or 8.
     */
    public static boolean isMobileNO(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        String regExp = "[1][34578]\\d{9}";
        return phone.matches(regExp);
    }

    /***
     接口请求错误
     ***/
    public void onError(){
        onCancelLoadingDialog();
        Toast.makeText(this,"网络异常，请检查网络连接",Toast.LENGTH_SHORT).show();
    }

    /*****
     * 输入内容变化时更新输入框背景，并提示两次密码不一致
     */
    class watcher implements TextWatcher {
        /**
         * The field this watcher is attached to. afterTextChanged compares it by reference to
         * decide which rule to apply.
         */
        private EditText editId = null;

        public watcher(EditText editId) {
            this.editId = editId;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if(editId==et_registerPhone){//手机号码
                // Exactly 11 characters turns the verify text green, and fewer turns it grey.
                // Longer input changes nothing.
                if(editId.length()==11){
                    et_registerPhone.setBackgroundResource(R.drawable.edit_bg_color_white);
                    text_registerPhone.setBackgroundResource(R.drawable.edit_bg_color_bus_green);
                } else if(editId.length()<11){
                    et_registerPhone.setBackgroundResource(R.drawable.edit_bg_color);
                    text_registerPhone.setBackgroundResource(R.drawable.edit_bg_color_bus_huise);
                }
            }
            if(editId==edit_Code){
                // Four characters marks the code as complete and highlights the password field
                // next.
                if (editId.length() == 4) {
                    edit_Code.setBackgroundResource(R.drawable.edit_bg_color_white);
                    edit_Pwd.setBackgroundResource(R.drawable.edit_bg_color);

                } else if (editId.length() < 4 || editId.length() >= 1) {
                    edit_Code.setBackgroundResource(R.drawable.edit_bg_color);
                }
            }
            if(editId==get_pwd) {
                // The mismatch toast waits until the confirmation is at least as long as the
                // password. With password "abcdef", typing "abcdeg" shows it at the sixth
                // character, and each further keystroke checks again.
                if (get_pwd.length() >= edit_Pwd.length()) {
                    if (!get_pwd.getText().toString().trim().equals(edit_Pwd.getText().toString().trim())) {
                        Toast.makeText(RegisterNextActivity.this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
