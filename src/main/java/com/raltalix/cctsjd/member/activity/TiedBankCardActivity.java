/*
 * Lets a driver bind a bank card. On start it loads the driver's name, ID number and mobile from a
 * remote query and fills the form. It then collects a bank choice and two pairs of image paths
 * from three child screens started for result. onClick routes taps to those screens or to submit,
 * and onActivityResult writes their answers into shared fields (bank_code, choosedPostion and the
 * four image paths). submit later validates these fields and sends them in one bind request. A
 * successful bind opens the card display screen with a bean built from the form, posts a finish
 * event and closes this screen.
 */
package com.raltalix.cctsjd.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.TccBaseActivity;
import com.raltalix.cctsjd.app.utils.CommonUtils;
import com.raltalix.cctsjd.custonview.EcLoadingDialog;
import com.raltalix.cctsjd.event.FinishAddBankActivityEvent;
import com.raltalix.cctsjd.idcardcamera.global.Constant;
import com.raltalix.cctsjd.idcardcamera.utils.FileUtils;
import com.raltalix.cctsjd.utils.GloableUtils;
import com.raltalix.cctsjd.utils.ToastUtil;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import de.greenrobot.event.EventBus;

import raltalix.beans.callbackbeans.hera.DriverBankCardRelationCBBean;
import raltalix.beans.callbackbeans.hera.FindBankCardCBBean;
import raltalix.beans.callbackbeans.hera.QueryDriverInformationCBBean;
import raltalix.beans.inputbeans.hera.DriverBankCardRelationInput;
import raltalix.beans.inputbeans.hera.QueryDriverInformationInput;

import java.io.File;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class TiedBankCardActivity extends TccBaseActivity implements View.OnClickListener {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.id_num)
    TextView id_num;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.submit_btn)
    Button submit_btn;
    @BindView(R.id.bank_card_num)
    EditText bank_card_num;
    @BindView(R.id.upload_car_picture)
    RelativeLayout upload_car_picture;
    @BindView(R.id.car_picture)
    TextView car_picture;
    private RelativeLayout select_bank;
    private EcLoadingDialog loginDialog;
    private TextView title;
    private ImageButton back;
    private RelativeLayout upload_id_picture;
    private TextView choosed_bank,id_picture;
    /**
     * Index of the chosen bank in the bank list. It is sent to ChooseBankActivity and replaced by
     * the index that screen returns, and stays 0 until then.
     */
    private int choosedPostion = 0;
    /**
     * Code of the chosen bank; 0 means none is chosen, and submit refuses to send while it is 0.
     */
    private int bank_code = 0;
    /**
     * These four paths come from the upload screens and stay null until their results arrive;
     * submit requires all four to be non-empty.
     */
    private String id_front_img_path;
    private String id_back_img_path;
    private String license_img_path;
    private String car_img_path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tied_bank_card);
        // Must follow setContentView: binding looks up the annotated ids in the inflated layout,
        // and those fields stay null until it runs.
        ButterKnife.bind(this);
        // Created before queryDriverInfo runs, because that method shows this dialog straight
        // away.
        loginDialog = new EcLoadingDialog(this, R.style.LoadingDialog);
        select_bank = (RelativeLayout) findViewById(R.id.select_bank);
        select_bank.setOnClickListener(this);
        findViewById(R.id.upload_id_picture).setOnClickListener(this);
        submit_btn.setOnClickListener(this);
        id_picture = (TextView)findViewById(R.id.id_picture);
        choosed_bank = (TextView)findViewById(R.id.choosed_bank);
        upload_car_picture.setOnClickListener(this);

        title = (TextView)findViewById(R.id.title);
        back = (ImageButton)findViewById(R.id.back);
        initBackToolbar(back);
        initToolBar(title);
        // Runs last, after loginDialog and the bound views exist, since the request shows the
        // dialog and its callback writes into name, id_num and phone.
        queryDriverInfo();
    }

    private void queryDriverInfo(){

        loginDialog.loadingShow(getString(R.string.loading));
        // The callback is typed to the response bean class, and both outcomes dismiss the dialog
        // shown just above.
        ModulesCallback callback = new ModulesCallback<QueryDriverInformationCBBean>(QueryDriverInformationCBBean.class) {
            @Override
            public void onSuccess(QueryDriverInformationCBBean queryDriverInformationCBBean) {
                loginDialog.dismiss();
                name.setText(queryDriverInformationCBBean.getData().getAccountName());
                id_num.setText(queryDriverInformationCBBean.getData().getLegalcertno());
                phone.setText(queryDriverInformationCBBean.getData().getMobile());
                // Moves the cursor to the end of the filled-in number; an 11-digit number puts it
                // at position 11, so editing starts after the last digit.
                phone.setSelection(phone.getText().length());
            }

            @Override
            public void onError(int i, String s) {
                loginDialog.dismiss();
                ToastUtil.showToast("加载司机信息失败");
            }
        };
        // The input carries the callback, so the result arrives through onSuccess or onError
        // rather than as a return value.
        QueryDriverInformationInput queryDriverInformationInput = new QueryDriverInformationInput(callback);
        app.queryDriverInformation(queryDriverInformationInput);
    }

    public void initBackToolbar(ImageButton back) {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void initToolBar(TextView title) {
        title.setText("绑定银行卡");
    }
    private String generateImage(String imageSrc, String type) {
        if (FileUtils.createOrExistsDir(Constant.DIR_ROOT)) {
            String desPath = new StringBuffer().append(Constant.DIR_ROOT).append("TCCSJD").
                    append(".").append(type + ".jpg").toString();
            if (GloableUtils.generateImage(imageSrc, desPath)) {
                return desPath;
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        // Each branch starts a child screen with its own request code: 10263 for the bank, 12222
        // for ID pictures and 12223 for licence and car pictures. onActivityResult uses the same
        // codes to tell the answers apart.
        switch(v.getId()){
            case R.id.select_bank:
                Intent intent = new Intent(TiedBankCardActivity.this, ChooseBankActivity.class);
                // Sends the last chosen index back to the picker; this is 0 on the first visit.
                intent.putExtra("position",choosedPostion);
                startActivityForResult(intent, 10263);
                break;
            case R.id.submit_btn:
                submit();
                break;
            case R.id.upload_id_picture:
                Intent intent1 = new Intent(TiedBankCardActivity.this, UploadIdPictureActivity.class);
                // Passes the current paths, which are null until an earlier visit returned
                // RESULT_OK.
                intent1.putExtra("front",id_front_img_path);
                intent1.putExtra("back",id_back_img_path);
                startActivityForResult(intent1, 12222);
                break;
            case R.id.upload_car_picture:
                Intent intent2 = new Intent(TiedBankCardActivity.this, UploadCarPictureActivity.class);
                intent2.putExtra("license",license_img_path);
                intent2.putExtra("car",car_img_path);
                startActivityForResult(intent2, 12223);
                break;
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and returns before any
     * dialog or request. The order is: phone not empty, phone format by CommonUtils.isMobileNO,
     * card number not empty, a bank chosen, both ID images, then both licence and car images.
     */
    public void submit(){
        if (TextUtils.isEmpty(phone.getText().toString())) {
            ToastUtil.showToast("手机号码不能为空");
            return;
        }

        if (!CommonUtils.isMobileNO(phone.getText().toString())) {
            ToastUtil.showToast("请输入正确的手机号码");
            return;
        }

        if (TextUtils.isEmpty(bank_card_num.getText().toString())) {
            ToastUtil.showToast("银行卡号不能为空");
            return;
        }

        // bank_code is still 0 both when no bank was picked and when the picker returned no "code"
        // extra, since getIntExtra falls back to 0.
        if (bank_code == 0){
            ToastUtil.showToast("请选择银行");
            return;
        }
        if (TextUtils.isEmpty(id_back_img_path)||TextUtils.isEmpty(id_front_img_path)){
            ToastUtil.showToast("请上传证件照片");
            return;
        }
        if (TextUtils.isEmpty(license_img_path)||TextUtils.isEmpty(car_img_path)){
            ToastUtil.showToast("请上行驶证照片和车辆照片");
            return;
        }

        // Shown only after every check has passed; both callback paths dismiss it.
        loginDialog.loadingShow("提交中...");
        ModulesCallback callback = new ModulesCallback<DriverBankCardRelationCBBean>(DriverBankCardRelationCBBean.class) {
            @Override
            public void onSuccess(DriverBankCardRelationCBBean driverBankCardRelationCBBean) {
                loginDialog.dismiss();
                // Success needs rc equal to 0 and the response's result code string, parsed as an
                // int, equal to 666000000. Any other result shows the response's rmsg and keeps
                // this screen open.
                if (driverBankCardRelationCBBean.getRc()==0&&Integer.parseInt(driverBankCardRelationCBBean.getData().getResultCode())==666000000){
                    ToastUtil.showToast(driverBankCardRelationCBBean.getData().getResultMsg());
                    // Builds the card record locally from the form fields and image paths, with
                    // user status fixed at "5", and hands it to ShowTiedBankCardActivity as the
                    // "bank_info" extra.
                    FindBankCardCBBean findBankCardCBBean = new FindBankCardCBBean();
                    FindBankCardCBBean.DataBean dataBean = new FindBankCardCBBean.DataBean();
                    dataBean.setAccountno(bank_card_num.getText().toString());
                    dataBean.setUserStatus("5");
                    // The int code becomes its decimal string; for example 102 becomes "102".
                    dataBean.setBankcode(bank_code + "");
                    dataBean.setMobile(phone.getText().toString());
                    dataBean.setAccountName(choosed_bank.getText().toString());
                    dataBean.setLegalcertno(id_num.getText().toString());
                    dataBean.setAccountName(name.getText().toString());
                    dataBean.setCardFaceUrl(id_front_img_path);
                    dataBean.setCardBackUrl(id_back_img_path);
                    dataBean.setCarPhotoUrl(car_img_path);
                    dataBean.setDrivingLicesePhotoUrl(license_img_path);
                    findBankCardCBBean.setData(dataBean);
                    Intent intent = new Intent(TiedBankCardActivity.this,ShowTiedBankCardActivity.class);
                    intent.putExtra("bank_info",findBankCardCBBean);
                    TiedBankCardActivity.this.startActivity(intent);
                    // Posted after the display screen starts and before this screen finishes, so
                    // any subscriber to FinishAddBankActivityEvent can react in the same step.
                    EventBus.getDefault().post(new FinishAddBankActivityEvent());
                    finish();
                }else{

                    ToastUtil.showToast(driverBankCardRelationCBBean.getRmsg());
                }
            }

            @Override
            public void onError(int i, String s) {
                loginDialog.dismiss();
                // Code -10003 gets the app's timed-out string; any other error code shows the
                // message passed with it.
                if (i == -10003) {
                    ToastUtil.showToast(getResources().getString(R.string.timed_out));
                }else{
                    ToastUtil.showToast(s);
                }
            }
        };
        // Arguments in order: the user id from app, name, ID number, phone, front and back ID
        // image paths, card number, bank code as a string, the constant 1, car and licence image
        // paths, then the callback.
        DriverBankCardRelationInput driverBankCardRelationInput =
                new DriverBankCardRelationInput(app.getUserId_2(), name.getText().toString(), id_num.getText().toString(),
                        phone.getText().toString(), id_front_img_path, id_back_img_path, bank_card_num.getText().toString(), bank_code + "",
                        1,car_img_path,license_img_path, callback);
        app.driverBankCardRelation(driverBankCardRelationInput);
    }


    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/CCTSJD/compress/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    private void compressIdPicture(String path,OnCompressListener listener) {
        String dirPath = getPath();

        Luban.with(this)
                .load(path)                                     // 传入要压缩的图片
                .ignoreBy(500)                                  // 忽略不压缩图片的大小  单位为kb
                .setTargetDir(dirPath)                        // 设置压缩后文件存储位置
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(listener).launch();    //启动压缩

    }

    private class CompressFrontListener implements OnCompressListener {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(File file) {
            id_front_img_path = file.getPath();
            compressIdPicture(id_back_img_path, new CompressBackListener(file.getPath()));

        }

        @Override
        public void onError(Throwable e) {

        }
    }

    private class CompressBackListener implements OnCompressListener {

        private String frontCompress;

        public CompressBackListener(String frontCompress) {
            this.frontCompress = frontCompress;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(File file) {
            id_back_img_path = file.getPath();

            new ModulesCallback<DriverBankCardRelationCBBean>(DriverBankCardRelationCBBean.class) {
                @Override
                public void onSuccess(DriverBankCardRelationCBBean driverBankCardRelationCBBean) {
                    loginDialog.dismiss();
                    if (driverBankCardRelationCBBean.getRc()==0&&Integer.parseInt(driverBankCardRelationCBBean.getData().getResultCode())==666001002){
                        ToastUtil.showToast("操作成功");
                        FindBankCardCBBean findBankCardCBBean = new FindBankCardCBBean();
                        FindBankCardCBBean.DataBean dataBean = new FindBankCardCBBean.DataBean();
                        dataBean.setAccountno(bank_card_num.getText().toString());
                        dataBean.setUserStatus("5");
                        dataBean.setBankcode(bank_code + "");
                        dataBean.setMobile(phone.getText().toString());
                        dataBean.setAccountName(choosed_bank.getText().toString());
                        dataBean.setLegalcertno(id_num.getText().toString());
                        dataBean.setAccountName(name.getText().toString());

                        findBankCardCBBean.setData(dataBean);
                        Intent intent = new Intent(TiedBankCardActivity.this,ShowTiedBankCardActivity.class);
                        intent.putExtra("bank_info",findBankCardCBBean);
                        startActivity(intent);
                        finish();
                    }else{

                        ToastUtil.showToast(getResources().getString(R.string.msg_for_error));
                    }
                }

                @Override
                public void onError(int i, String s) {
                    loginDialog.dismiss();
                    ToastUtil.showToast(getResources().getString(R.string.msg_for_error));

                }
            };
        }

        @Override
        public void onError(Throwable e) {

        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch acts only on RESULT_OK, so a cancelled child screen leaves the earlier
        // choice and paths unchanged.
        if (requestCode == 10263 && resultCode ==RESULT_OK){
            choosed_bank.setText(data.getStringExtra("bank_name"));
            // Both extras fall back to 0 if absent; for code, that makes submit treat the bank as
            // not chosen.
            choosedPostion = data.getIntExtra("position",0);
            bank_code = data.getIntExtra("code",0);
        }else if (requestCode == 12222&&resultCode == RESULT_OK){
            id_front_img_path = data.getStringExtra("front");
            id_back_img_path = data.getStringExtra("back");
            // The label changes once both paths are stored, and submit still checks each path on
            // its own.
            id_picture.setText("已上传");
        }else if (requestCode == 12223&&resultCode == RESULT_OK){
            license_img_path = data.getStringExtra("license");
            car_img_path = data.getStringExtra("car");
            car_picture.setText("已上传");
        }
    }
}
