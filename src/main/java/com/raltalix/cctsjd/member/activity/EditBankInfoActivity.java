/*
 * Lets a driver edit a bank card bound earlier. The bean in the "bank_info" extra fills the form
 * and four image paths. Sub-screens opened from onClick return a bank, ID photos or car photos
 * through onActivityResult, and submit checks the form. ID photo paths without "http" count as
 * local files and are uploaded one after another through uploadImage, where each onNext picks the
 * next step, until both are remote and driverBankRelation sends the request. The shared callback
 * then opens the display screen with a rebuilt bean and posts an event, or shows the server
 * message.
 */
package com.raltalix.cctsjd.member.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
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
import com.raltalix.cctsjd.beans.uploadHeaderImage;
import com.raltalix.cctsjd.custonview.EcLoadingDialog;
import com.raltalix.cctsjd.event.SuccessEditBankCardEvent;
import com.raltalix.cctsjd.idcardcamera.global.Constant;
import com.raltalix.cctsjd.idcardcamera.utils.FileUtils;
import com.raltalix.cctsjd.utils.GloableUtils;
import com.raltalix.cctsjd.utils.ToastUtil;
import com.raltalix.energyfly.core.callback.ModulesCallback;
import com.raltalix.energyfly.core.eros.Exception.ResponseError;
import com.raltalix.energyfly.core.eros.Utils.JsonUtils;
import com.raltalix.energyfly.core.eros.base.BaseObserver;

import de.greenrobot.event.EventBus;

import raltalix.beans.callbackbeans.hera.DriverBankCardRelationCBBean;
import raltalix.beans.callbackbeans.hera.FindBankCardCBBean;
import raltalix.beans.inputbeans.hera.DriverBankCardRelationInput;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class EditBankInfoActivity extends TccBaseActivity implements View.OnClickListener {


    @BindView(R.id.name)
    TextView userName;

    @BindView(R.id.id_num)
    TextView id_num;

    @BindView(R.id.phone)
    EditText phone;

    @BindView(R.id.bank_card_num)
    EditText bank_card_num;

    @BindView(R.id.submit_btn)
    Button submit_btn;

    @BindView(R.id.id_picture)
    TextView id_picture;

    @BindView(R.id.upload_car_picture)
    RelativeLayout upload_car_picture;

    @BindView(R.id.car_picture)
    TextView car_picture;

    private ImageButton back;

    private TextView title;

    private EcLoadingDialog loginDialog;

    @BindView(R.id.choosed_bank)
    TextView choosed_bank;

    /**
     * Keys are bank codes from R.array.bankCodes as decimal strings; each value is the name at the
     * same index in R.array.bankList. Filled by initData.
     */
    private HashMap<String, String> code_card_names;

    private FindBankCardCBBean bankUserInfo;

    private RelativeLayout select_bank;

    private int[] bankCodes;

    private String[] names;

    /**
     * 0 means no bank is chosen, and submit rejects it. Set from the incoming bean in initData and
     * replaced by the "code" extra from the bank chooser.
     */
    private int bank_code = 0;

    /**
     * Index that Arrays.binarySearch finds in bankCodes, passed to the bank chooser as "position".
     */
    private int choosedPostion = 0;

    /**
     * Each path is either a remote address (contains "http") or a local file path. submit and
     * uploadImage use that test to decide what still needs uploading.
     */
    private String id_front_img_path, id_back_img_path, license_img_path, car_img_path;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_bank_info);
        ButterKnife.bind(this);
        // The screen reads bankUserInfo.getData() directly from here on, so this extra is
        // required.
        bankUserInfo = (FindBankCardCBBean) getIntent().getSerializableExtra("bank_info");
        // These paths are seeded before handleBase64IdPicture, which may replace the two ID paths
        // with decoded local files.
        id_front_img_path = bankUserInfo.getData().getCardFaceUrl();
        id_back_img_path = bankUserInfo.getData().getCardBackUrl();
        license_img_path = bankUserInfo.getData().getDrivingLicesePhotoUrl();
        car_img_path = bankUserInfo.getData().getCarPhotoUrl();
        submit_btn.setOnClickListener(this);
        select_bank = (RelativeLayout) findViewById(R.id.select_bank);
        select_bank.setOnClickListener(this);
        findViewById(R.id.upload_id_picture).setOnClickListener(this);
        upload_car_picture.setOnClickListener(this);
        loginDialog = new EcLoadingDialog(this, R.style.LoadingDialog);
        title = (TextView) findViewById(R.id.title);
        back = (ImageButton) findViewById(R.id.back);
        initBackToolbar(back);
        initToolBar(title);
        initData();
        handleBase64IdPicture();
    }

    private String slashChange(String path) {
        return path.replace("\\", "\\\\");
    }

    private void driverBankRelation() {
        // Resetting result code 666001002 to "0" means later clicks on the ID-photo row pass code
        // 0 to UploadIdPictureActivity.
        if (Integer.parseInt(bankUserInfo.getData().getResultCode()) == 666001002)
            bankUserInfo.getData().setResultCode("0");
        // The bank code is sent as a string and 2 as a fixed argument. The reply arrives in
        // callback.
        DriverBankCardRelationInput input = new DriverBankCardRelationInput(
                app.getUserId_2(),
                userName.getText().toString(),
                id_num.getText().toString(),
                phone.getText().toString(),
                id_front_img_path,
                id_back_img_path,
                bank_card_num.getText().toString(),
                bank_code + ""
                , 2,
                car_img_path,
                license_img_path,
                callback);
        app.driverBankCardRelation(input);
    }

    private void uploadImage(final String relUrl, final File file, final boolean isFront) {
        // The blocking upload and JSON parsing run on an IO thread. The result is delivered on the
        // main thread, where the view fields and the dialog are touched.
        Observable.create(new ObservableOnSubscribe<uploadHeaderImage>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<uploadHeaderImage> e) throws Exception {
                String result = app.getEros().uploadImageFile(relUrl, file);
                e.onNext(JsonUtils.fromJson(result, uploadHeaderImage.class));
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<uploadHeaderImage>() {
            @Override
            public void onError(ResponseError error) {
                // The dialog shown by submit is dismissed, and neither a further upload nor the
                // relation request follows.
                Log.e("upload-onError=", error.Message());
                loginDialog.dismiss();
            }

            @Override
            public void onNext(@NonNull uploadHeaderImage uploadHeaderImage) {
                Log.e("upload-onNext=", uploadHeaderImage.toString());
                // When the front finishes, a back that is still local is uploaded next with
                // isFront false; otherwise both are remote and the request goes out. The else
                // branch mirrors this, so two local files give front upload, then back upload,
                // then driverBankRelation.
                if (isFront) {
                    id_front_img_path = uploadHeaderImage.getFilePath();
                    if (!id_back_img_path.contains("http"))
                        uploadImage("https://files.example/small/file/upload_file", new File(id_back_img_path), false);
                    else driverBankRelation();
                } else {
                    id_back_img_path = uploadHeaderImage.getFilePath();
                    if (!id_front_img_path.contains("http"))
                        uploadImage("https://files.example/small/file/upload_file", new File(id_front_img_path), true);
                    else driverBankRelation();
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
            }
        });
    }


    // ID pictures that are not yet local files or URLs are decoded into image files
    private void handleBase64IdPicture() {
        // A path is decoded only if it is non-null and not under Constant.DIR_ROOT, and either the
        // result code is 666001002 or the path has no "http". A path under DIR_ROOT, such as one
        // returned by generateImage, is left as it is.
        if ((Integer.parseInt(bankUserInfo.getData().getResultCode()) == 666001002
                || (id_front_img_path != null && !id_front_img_path.contains("http"))
        )
                && id_front_img_path != null && !id_front_img_path.contains(Constant.DIR_ROOT)) {
            // If decoding fails, generateImage returns null, and submit later rejects that with
            // its missing-ID-photo toast.
            id_front_img_path = generateImage(id_front_img_path, "front");
        }
        if ((Integer.parseInt(bankUserInfo.getData().getResultCode()) == 666001002
                || (id_back_img_path != null && !id_back_img_path.contains("http"))
        )
                && id_back_img_path != null && !id_back_img_path.contains(Constant.DIR_ROOT)) {
            id_back_img_path = generateImage(id_back_img_path, "back");
        }
    }

    private void initData() {
        // Index i of bankCodes is paired with index i of names, so both arrays need the same order
        // and length. binarySearch below also expects bankCodes to be in ascending order.
        bankCodes = getResources().getIntArray(R.array.bankCodes);
        names = getResources().getStringArray(R.array.bankList);
        bank_code = Integer.parseInt(bankUserInfo.getData().getBankcode());
        // A code that is not in the array gives a negative index, which is passed to the bank
        // chooser unchanged.
        choosedPostion = Arrays.binarySearch(bankCodes, bank_code);
        code_card_names = new HashMap<>();
        for (int i = 0; i < bankCodes.length; i++) {
            code_card_names.put(bankCodes[i] + "", names[i]);
        }
        userName.setText(bankUserInfo.getData().getAccountName());
        id_num.setText(bankUserInfo.getData().getLegalcertno());
        phone.setText(bankUserInfo.getData().getMobile());
        phone.setSelection(phone.getText().length());
        // The ID row is always marked uploaded. The car row is marked only when both the car and
        // licence URLs are non-empty.
        id_picture.setText("已上传");
        if (bankUserInfo.getData().getCarPhotoUrl() != null
                && !bankUserInfo.getData().getCarPhotoUrl().isEmpty()
                && bankUserInfo.getData().getDrivingLicesePhotoUrl() != null
                && !bankUserInfo.getData().getDrivingLicesePhotoUrl().isEmpty()) {
            car_picture.setText("已上传");
        }
        bank_card_num.setText(bankUserInfo.getData().getAccountno());
        bank_card_num.setSelection(bank_card_num.getText().length());
        // The lookup uses the raw bankcode string, so it matches only when that string equals the
        // decimal form of an entry in bankCodes; otherwise the label gets null.
        choosed_bank.setText(code_card_names.get(bankUserInfo.getData().getBankcode()));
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
        title.setText("修改银行卡");
    }


    /**
     * Checks run in this order, and the first failure shows a toast and returns: empty phone,
     * invalid phone, empty card number, no bank (bank_code 0), an empty ID photo path, then an
     * empty licence or car path.
     */
    public void submit() {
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
        if (bank_code == 0) {
            ToastUtil.showToast("请选择银行");
            return;
        }
        if (TextUtils.isEmpty(id_back_img_path) || TextUtils.isEmpty(id_front_img_path)) {
            ToastUtil.showToast("请上传证件照片");
            return;
        }
        if (TextUtils.isEmpty(license_img_path) || TextUtils.isEmpty(car_img_path)) {
            ToastUtil.showToast("请上行驶证照片和车辆照片");
            return;
        }

        // The dialog stays up until uploadImage's onError or callback dismisses it.
        loginDialog.loadingShow("提交中...");
        // Only ID photos are uploaded; licence and car paths go into the request as they are. A
        // local front goes first and its onNext handles the back. If only the back is local, it is
        // uploaded alone. If both are remote, the request is sent at once.
        if (!id_front_img_path.contains("http")) {
            uploadImage("https://files.example/small/file/upload_file", new File(id_front_img_path), true);
        } else {
            if (id_front_img_path.contains("http") && !id_back_img_path.contains("http"))
                uploadImage("https://files.example/small/file/upload_file", new File(id_back_img_path), false);
            else if (id_front_img_path.contains("http") && id_back_img_path.contains("http"))
                driverBankRelation();
        }

    }

    /**
     * Shared by every request that driverBankRelation sends.
     */
    ModulesCallback<DriverBankCardRelationCBBean> callback = new ModulesCallback<DriverBankCardRelationCBBean>(DriverBankCardRelationCBBean.class) {
        @Override
        public void onSuccess(DriverBankCardRelationCBBean data) {
            loginDialog.dismiss();
            // Success needs both rc 0 and result code 666000000; anything else shows the server's
            // rmsg.
            if (data.getRc() == 0 && Integer.parseInt(data.getData().getResultCode()) == 666000000) {
                ToastUtil.showToast("修改成功");
                // The bean is built from the form and the current paths, so it carries the ID
                // photo addresses returned by the uploads. userStatus is fixed at "5".
                FindBankCardCBBean findBankCardCBBean = new FindBankCardCBBean();
                FindBankCardCBBean.DataBean dataBean = new FindBankCardCBBean.DataBean();
                dataBean.setAccountno(bank_card_num.getText().toString());
                dataBean.setUserStatus("5");
                dataBean.setBankcode(bank_code + "");
                dataBean.setAccountName(userName.getText().toString());
                dataBean.setLegalcertno(id_num.getText().toString());
                dataBean.setCardFaceUrl(id_front_img_path);
                dataBean.setCardBackUrl(id_back_img_path);
                dataBean.setCarPhotoUrl(car_img_path);
                dataBean.setDrivingLicesePhotoUrl(license_img_path);
                findBankCardCBBean.setData(dataBean);
                Intent intent = new Intent(EditBankInfoActivity.this, ShowTiedBankCardActivity.class);
                intent.putExtra("bank_info", findBankCardCBBean);
                startActivity(intent);
                // The event carries the same bean as the intent, and then this screen closes.
                EventBus.getDefault().post(new SuccessEditBankCardEvent(findBankCardCBBean));
                finish();
            } else {
                ToastUtil.showToast(data.getRmsg());
            }
        }

        @Override
        public void onError(int code, String msg) {
            loginDialog.dismiss();
            // Code -10003 shows the timed_out string resource; any other code shows msg.
            if (code == -10003) {
                ToastUtil.showToast(getResources().getString(R.string.timed_out));
            } else
                ToastUtil.showToast(msg);
        }
    };


    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/CCTSJD/compress/";
        if (new File(path).mkdirs()) {
            return path;
        }
        return path;
    }

    private void compressIdPicture(String path, OnCompressListener listener) {
        String targerDir = getPath();
        Luban.with(this)
                .load(path)
                .ignoreBy(500)
                .setTargetDir(targerDir)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(listener)
                .launch();
    }

    /**
     * Builds Constant.DIR_ROOT + "TCCSJD." + tag + ".jpg"; for example, tag "back" gives DIR_ROOT
     * followed by TCCSJD.back.jpg, so each tag always reuses the same name. Returns null if the
     * directory can't be created or GloableUtils.generateImage reports failure.
     */
    private String generateImage(String path, String tag) {
        if (FileUtils.createOrExistsDir(Constant.DIR_ROOT)) {
            StringBuffer decodedImgPath = new StringBuffer()
                    .append(Constant.DIR_ROOT)
                    .append("TCCSJD")
                    .append(".")
                    .append(tag + ".jpg");
            boolean retFlag = GloableUtils.generateImage(path, decodedImgPath.toString());
            if (retFlag)
                return decodedImgPath.toString();
        }

        return null;
    }

    @Override
    public void onClick(View v) {
        // Request codes 12222, 12223 and 10264 tie each sub-screen to its branch in
        // onActivityResult.
        switch (v.getId()) {
            case R.id.upload_id_picture:
                Intent intent = new Intent(this, UploadIdPictureActivity.class);
                // UploadIdPictureActivity gets 666001002 only while the bean still holds that
                // code. Both driverBankRelation and a returned ID result reset it to "0".
                if (Integer.parseInt(bankUserInfo.getData().getResultCode()) == 666001002)
                    intent.putExtra("code", 666001002);
                else
                    intent.putExtra("code", 0);
                try {
                    intent.putExtra("front", id_front_img_path);
                    intent.putExtra("back", id_back_img_path);
                    startActivityForResult(intent, 12222);
                } catch (Exception e) {

                }
                break;
            case R.id.submit_btn:
                submit();
                break;
            case R.id.select_bank:
                Intent chooseBank = new Intent(this, ChooseBankActivity.class);
                chooseBank.putExtra("position", choosedPostion);
                startActivityForResult(chooseBank, 10264);
                break;
            case R.id.upload_car_picture:
                Intent carPictures = new Intent(this, UploadCarPictureActivity.class);
                carPictures.putExtra("license", license_img_path);
                carPictures.putExtra("car", car_img_path);
                startActivityForResult(carPictures, 12223);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10264) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing "code" extra leaves bank_code at 0, which submit rejects.
                choosed_bank.setText(data.getStringExtra("bank_name"));
                choosedPostion = data.getIntExtra("position", 0);
                bank_code = data.getIntExtra("code", 0);
            }
        } else if (requestCode == 12222) {
            if (resultCode == Activity.RESULT_OK) {
                // The returned paths replace both ID paths, and any without "http" are uploaded on
                // the next submit.
                id_front_img_path = data.getStringExtra("front");
                id_back_img_path = data.getStringExtra("back");
                if (Integer.parseInt(bankUserInfo.getData().getResultCode()) == 666001002)
                    bankUserInfo.getData().setResultCode("0");
                id_picture.setText("已上传");
            }
        } else if (requestCode == 12223) {
            if (resultCode == Activity.RESULT_OK) {
                // Licence and car paths are sent to the server as returned; this screen has no
                // upload step for them.
                license_img_path = data.getStringExtra("license");
                car_img_path = data.getStringExtra("car");
                car_picture.setText("已上传");
            }
        }
    }


}
