/*
 * Second step of bus registration. It takes the phone, code, password, plate and licence values
 * from the Intent, reads six certificate numbers from edit fields and checks them and the phone.
 * It then sends everything as one RiverRegisterBusInput through TccApplication's Scheduler to the
 * "Hera" module's "riverRegisterBus". The loading dialog is shown just before the request and
 * dismissed by both callbacks. dataProcessing turns the returned rc string into a toast, and rc
 * "0" opens LoginActivity. initView must run before listener, because listener attaches clicks to
 * the views it finds.
 */
package com.raltalix.cctsjd.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.raltalix.cctsjd.member.model.RegisterModel;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.inputbeans.hera.RiverRegisterBusInput;

/**
 * 注册-公交车
 *
 */
public class RegisterBusActivity extends TccBaseActivity implements View.OnClickListener,EcLoadingDialog.AppsLoadingDialogListener{

    //控件
    private TextView tv_register_submit;//提交
    private ImageView registerReturn;
    private EditText et_business_license;//从业资格证
    private EditText et_operation_license;//营运证
    private EditText et_Passenge_guideboard;//客运路线牌
    private EditText et_rating_certificate;//车辆技术评定等级证
    private EditText et_complete_maintenance;//整车二级维护
    private EditText et_bus_license;//公司准入证
    private TextView register_clause_tv;

    private EcLoadingDialog loginDialog;//登陆加载弹框

    //传值
    private String driveCert;
    /**
     * These hold the trimmed field texts, and registerSubmit overwrites them on every submit
     * attempt.
     */
    private String operateLicense;
    private String operateRoadNo;
    private String gradeNo;
    private String maintainNo;
    private String enterLicense;


    /**
     * Values from the first step. getStringExtra gives null for an extra that is absent, and
     * isMobileNO treats a null phone as invalid.
     */
    String strCode;
    String strPhone;
    String strPwd;
    String strBusNum;
    String strDriveLicense;
    String strDrivingLicense;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView looks up its views by id in this layout. If an id is missing, findViewById
        // returns null and listener fails when it sets a click listener.
        setContentView(R.layout.activity_register_view);

        initData();
        initView();
        listener();
    }

    private void initData() {
        loginDialog = new EcLoadingDialog(this, R.style.LoadingDialog, this);
        // What RegisterNextActivity collected in the first step.
        strPhone = getIntent().getStringExtra("phone");
        strCode = getIntent().getStringExtra("code");
        strPwd = getIntent().getStringExtra("pwd");
        strBusNum = getIntent().getStringExtra("busNo");
        strDriveLicense = getIntent().getStringExtra("driveLicense");
        strDrivingLicense = getIntent().getStringExtra("drivingLicense");
    }

    public void initView() {
        tv_register_submit=(TextView)findViewById(R.id.tv_register_submit);
        registerReturn=(ImageView)findViewById(R.id.register_return_next);
        et_business_license=(EditText)findViewById(R.id.edit_certifi);
        et_operation_license=(EditText)findViewById(R.id.edit_operation);
        et_Passenge_guideboard=(EditText)findViewById(R.id.edit_bus_schedule);
        et_rating_certificate=(EditText)findViewById(R.id.edit_record);
        et_complete_maintenance=(EditText)findViewById(R.id.edit_second_record);
        register_clause_tv=(TextView)findViewById(R.id.register_clause_tv);

        et_bus_license=(EditText)findViewById(R.id.edit_bus_license);

    }

    public void listener(){
        tv_register_submit.setOnClickListener(this);
        registerReturn.setOnClickListener(this);
        register_clause_tv.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_register_submit://提交注册

                registerSubmit();
                break;
            case R.id.register_return_next://返回页面

                finish();
                break;
            case R.id.register_clause_tv://注册条款

                startActivity(new Intent(RegisterBusActivity.this,ClauseActivity.class));
                break;
        }
    }

    private void registerSubmit() {
        // Each value is trimmed, so a field holding only spaces counts as empty below.
        driveCert=et_business_license.getText().toString().trim();
        operateLicense=et_operation_license.getText().toString().trim();
        operateRoadNo=et_Passenge_guideboard.getText().toString().trim();
        gradeNo=et_rating_certificate.getText().toString().trim();
        maintainNo=et_complete_maintenance.getText().toString().trim();
        enterLicense=et_bus_license.getText().toString().trim();

        // The checks run in field order, and only the first empty field gets a toast. Nothing is
        // sent until all six are filled.
        if(TextUtils.isEmpty(driveCert)){
            Toast.makeText(this,"从业资格证不能为空",Toast.LENGTH_SHORT).show();
            return;
        }else if(TextUtils.isEmpty(operateLicense)){
            Toast.makeText(this,"营运证不能为空",Toast.LENGTH_SHORT).show();
            return;
        }else if(TextUtils.isEmpty(operateRoadNo)){
            Toast.makeText(this,"客运路线牌不能为空",Toast.LENGTH_SHORT).show();
            return;
        }else if(TextUtils.isEmpty(gradeNo)){
            Toast.makeText(this,"车辆技术等级不能为空",Toast.LENGTH_SHORT).show();
            return;
        }else if(TextUtils.isEmpty(maintainNo)){
            Toast.makeText(this,"二级维护不能为空",Toast.LENGTH_SHORT).show();
            return;
        }else if(TextUtils.isEmpty(enterLicense)){
            Toast.makeText(this,"公司准入证不能为空",Toast.LENGTH_SHORT).show();
            return;
        }else if(!isMobileNO(strPhone)){

            Toast.makeText(this,"手机号码不正确",Toast.LENGTH_SHORT).show();
        }else{
            // The dialog stays up until dataProcessing or onError dismisses it.
            if (loginDialog != null) {
                loginDialog.loadingShow(DateUtils.getString(RegisterBusActivity.this, R.string.is_submiting));
            }
            RiverRegisterBusInput input = new RiverRegisterBusInput();
            input.setUserName(strPhone);
            input.setCode(strCode);
            input.setPassword(strPwd);
            input.setBusNo(strBusNum);
            input.setDriveLicense(strDriveLicense);
            input.setDrivingLicense(strDrivingLicense);
            input.setDriveCert(driveCert);
            input.setOperateLicense(operateLicense);
            input.setOperateRoadNo(operateRoadNo);
            input.setGradeNo(gradeNo);
            input.setMaintainNo(maintainNo);
            input.setEnterLicense(enterLicense);
            input.setOrderType("1");
            // On success the parsed model goes to dataProcessing, which also dismisses the dialog.
            // On error the server's message is shown as it is.
            input.setCallBack(new ModulesCallback<RegisterModel>(RegisterModel.class) {
                @Override
                public void onSuccess(RegisterModel result) {
                    dataProcessing(result);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    onCancelLoadingDialog();
                    Toast.makeText(RegisterBusActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            });
            TccApplication.getInstance().Scheduler("Hera", "riverRegisterBus", input);
        }
    }

    /**
     * Accepts exactly 11 digits: a 1, then one of 3, 4, 5, 7 or 8, then nine digits.
     * String.matches needs the whole string to match, so "13812345678" passes, while "12812345678"
     * and the 12-digit "138123456789" fail. Empty or null input returns false.
     */
    public static boolean isMobileNO(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        String regExp = "[1][34578]\\d{9}";
        return phone.matches(regExp);
    }

    /**
     * The rc is compared as a string. "0" opens the login screen without closing this one. "6" and
     * "7" show the server's own message, and any value not listed (for example "8") falls through
     * to the timeout toast.
     */
    private void dataProcessing(RegisterModel registerModelCBBean){
        onCancelLoadingDialog();
        String registerResult=registerModelCBBean.getData().getRc();
        String strMessage=registerModelCBBean.getMessage();
        if(registerResult.equals("0")){
            startActivity(new Intent(RegisterBusActivity.this,LoginActivity.class));
            Toast.makeText(RegisterBusActivity.this,"注册成功",Toast.LENGTH_SHORT).show();
        }else if(registerResult.equals("1")){
            Toast.makeText(RegisterBusActivity.this,"输入参数有误，请检查输入信息是否正确。",Toast.LENGTH_SHORT).show();

        }else if(registerResult.equals("2")){
            Toast.makeText(RegisterBusActivity.this,"后台还未录入信息",Toast.LENGTH_SHORT).show();

        }else if(registerResult.equals("3")){
            Toast.makeText(RegisterBusActivity.this,"此账户已注册，请直接登录",Toast.LENGTH_SHORT).show();
        }else if(registerResult.equals("5")){
            Toast.makeText(RegisterBusActivity.this,"数据异常",Toast.LENGTH_SHORT).show();
        }else if(registerResult.equals("7")||registerResult.equals("6")){
            Toast.makeText(RegisterBusActivity.this,strMessage,Toast.LENGTH_SHORT).show();
        }else if(registerResult.equals("4")){
            Toast.makeText(RegisterBusActivity.this,"没有该车牌号码！",Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(RegisterBusActivity.this,"连接超时！",Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onCancelLoadingDialog() {
        if (loginDialog != null) {
            loginDialog.loadingDismiss();
        }
    }
}
