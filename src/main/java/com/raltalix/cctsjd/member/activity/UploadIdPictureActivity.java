/*
 * Lets the user supply the front and back photos of an ID card and returns both paths to the
 * caller. The photos come either from the intent's "front" and "back" extras or from new shots
 * taken with CameraActivity. A path containing "http" counts as already uploaded and is loaded
 * through Glide; any other path is a local file and is decoded directly. New camera shots are
 * compressed with Luban before their paths are stored. Each image view carries a tag holding its
 * path; the submit button is shown once both tags are set and hidden when either is cleared.
 * Submitting uploads the local images one at a time on an IO thread, swapping each path for the
 * server's file path, then finishes with RESULT_OK.
 */
package com.raltalix.cctsjd.member.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.TccBaseActivity;
import com.raltalix.cctsjd.beans.uploadHeaderImage;
import com.raltalix.cctsjd.custonview.EcLoadingDialog;
import com.raltalix.cctsjd.idcardcamera.camera.CameraActivity;
import com.raltalix.cctsjd.idcardcamera.global.Constant;
import com.raltalix.cctsjd.idcardcamera.utils.FileUtils;
import com.raltalix.cctsjd.utils.GloableUtils;
import com.raltalix.cctsjd.utils.ToastUtil;
import com.raltalix.energyfly.core.eros.Exception.ResponseError;
import com.raltalix.energyfly.core.eros.Utils.JsonUtils;
import com.raltalix.energyfly.core.eros.base.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UploadIdPictureActivity extends TccBaseActivity implements View.OnClickListener {
    /**
     * Endpoint that every upload posts to, for both the front and the back image.
     */
    private static final String UPLOAD_URL = "https://upload.example/small/file/upload_file";

    private ImageView cancel_id_picture_front;
    private ImageView cancel_id_picture_back;
    private RelativeLayout take_back_picture;
    private RelativeLayout take_front_picture;
    private ImageButton back;
    private TextView title;
    private ImageView img_id_front;
    private ImageView img_id_back;
    private Button submit_btn;
    /**
     * Holds either a local file path or an http URL. It is replaced by the server's file path
     * after a successful upload, and it is null when the extra was not passed.
     */
    private String id_front_img_path;
    private String id_back_img_path;
    private int code;

    /**
     * One dialog shared by compression and upload; each path that shows it dismisses it on both
     * success and error.
     */
    private EcLoadingDialog loginDialog;
    /**
     * Latest upload subscription. Chained uploads overwrite it, so only the running one is kept.
     */
    private Disposable uploadDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_id_picture);
        loginDialog = new EcLoadingDialog(UploadIdPictureActivity.this, R.style.LoadingDialog);
        //先获取这三个参数，以作相应的处理，显示界面
        id_front_img_path = getIntent().getStringExtra("front");
        id_back_img_path = getIntent().getStringExtra("back");
        code = getIntent().getIntExtra("code", 0);

        submit_btn = findViewById(R.id.submit_btn);
        // Kept hidden until both sides have an image tag; showFrontImg, showBackImg and the
        // compression callbacks decide when it appears.
        submit_btn.setVisibility(View.INVISIBLE);
        submit_btn.setOnClickListener(this);//点击提交按钮，将选择好的认证照片提交

        take_front_picture = (RelativeLayout) findViewById(R.id.take_front_picture);
        take_back_picture = (RelativeLayout) findViewById(R.id.take_back_picture);
        cancel_id_picture_front = (ImageView) findViewById(R.id.cancel_id_picture_front);
        cancel_id_picture_back = (ImageView) findViewById(R.id.cancel_id_picture_back);
        img_id_front = (ImageView) findViewById(R.id.img_id_front);
        img_id_back = (ImageView) findViewById(R.id.img_id_back);
        img_id_front.setOnClickListener(this);
        img_id_back.setOnClickListener(this);
        // Cancel icons appear only once a picture fills their slot.
        cancel_id_picture_front.setVisibility(View.INVISIBLE);
        cancel_id_picture_back.setVisibility(View.INVISIBLE);
        cancel_id_picture_back.setOnClickListener(this);
        cancel_id_picture_front.setOnClickListener(this);
        take_back_picture.setOnClickListener(this);
        take_front_picture.setOnClickListener(this);
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
        initBackToolbar(back);
        initToolBar(title);

        // A null or empty extra leaves that side showing its take-picture placeholder.
        if (id_front_img_path != null && !id_front_img_path.isEmpty()) {
            if (!id_front_img_path.contains("http")){//不包含http为本地图片
                BitmapDrawable front = new BitmapDrawable(BitmapFactory.decodeFile(id_front_img_path));
                showFrontImg(front);
            }else {
                showFrontImg(id_front_img_path);
            }
        }
        if (id_back_img_path != null && !id_back_img_path.isEmpty()) {
            if (!id_back_img_path.contains("http")){//不包含http为本地图片
            BitmapDrawable back = new BitmapDrawable(BitmapFactory.decodeFile(id_back_img_path));
            showBackImg(back);
            }else {
                showBackImg(id_back_img_path);
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Stops the running upload so its observer no longer touches views or calls finish after
        // the activity is gone.
        if (uploadDisposable != null && !uploadDisposable.isDisposed()) {
            uploadDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Shows a local front image and stores id_front_img_path as the view tag. The submit check
     * reads that tag, so the button appears here only if the back tag is already set.
     */
    private void showFrontImg(Drawable front) {

        img_id_front.setImageDrawable(front);
        take_front_picture.setVisibility(View.INVISIBLE);
        img_id_front.setVisibility(View.VISIBLE);
        img_id_front.setTag(R.id.img_id_front, id_front_img_path);
        cancel_id_picture_front.setVisibility(View.VISIBLE);
        if (img_id_back.getTag(R.id.img_id_back) != null) {//正反面照片都有了
            submit_btn.setVisibility(View.VISIBLE);
        } else {
            submit_btn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Mirror of the front version: local back image, back tag set, submit shown only if the front
     * tag exists.
     */
    private void showBackImg(Drawable back) {

        img_id_back.setImageDrawable(back);
        take_back_picture.setVisibility(View.INVISIBLE);
        img_id_back.setVisibility(View.VISIBLE);
        img_id_back.setTag(R.id.img_id_back, id_back_img_path);
        cancel_id_picture_back.setVisibility(View.VISIBLE);
        if (img_id_front.getTag(R.id.img_id_front) != null) {//正反面照片都有了
            submit_btn.setVisibility(View.VISIBLE);
        } else {
            submit_btn.setVisibility(View.INVISIBLE);
        }

    }

    private Drawable setImages(String id_image_path, String flag) {

        if (FileUtils.createOrExistsDir(Constant.DIR_ROOT)) {
            String photoPath = new StringBuffer().append(Constant.DIR_ROOT)
                    .append("TCCSJD").append(".").append(flag + ".jpg").toString();
            GloableUtils.generateImage(id_image_path, photoPath);
            BitmapDrawable conversions = new BitmapDrawable(BitmapFactory.decodeFile(photoPath));
            return conversions;
        } else {
            return null;
        }
    }

    /**
     * 初始化返回按钮
     */
    public void initBackToolbar(ImageButton back) {
        // Closes without calling setResult, so the caller receives RESULT_CANCELED and no paths.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UploadIdPictureActivity.this.finish();
            }
        });
    }

    /**
     * 初始化标题
     */
    protected void initToolBar(TextView titleText) {
        titleText.setText("证件照片");
    }

    //拍摄证件正面
    public void frontIdCard() {

        // The second argument picks the side to shoot: 1 here, 2 in backIdCard.
        CameraActivity.toCameraActivity(UploadIdPictureActivity.this, 1);
    }

    //拍摄身份证反面
    public void backIdCard() {

        CameraActivity.toCameraActivity(UploadIdPictureActivity.this, 2);
    }

    @Override
    public void onClick(View view) {
        // Tapping a filled image view also reopens the camera, so a side can be retaken without
        // cancelling first.
        switch (view.getId()) {
            case R.id.img_id_front:
            case R.id.take_front_picture:
                frontIdCard();
                break;
            case R.id.cancel_id_picture_front:
                // Only the tag is cleared, not the path field. That is enough to keep submit
                // hidden until a new front picture sets the tag again.
                take_front_picture.setVisibility(View.VISIBLE);
                img_id_front.setVisibility(View.INVISIBLE);
                img_id_front.setTag(R.id.img_id_front, null);
                cancel_id_picture_front.setVisibility(View.INVISIBLE);
                submit_btn.setVisibility(View.INVISIBLE);
                break;
            case R.id.img_id_back:
                backIdCard();
                break;
            case R.id.cancel_id_picture_back:
                // Back-side counterpart of the cancel above, with the same tag-only reset.
                take_back_picture.setVisibility(View.VISIBLE);
                img_id_back.setVisibility(View.INVISIBLE);
                img_id_back.setTag(R.id.img_id_back, null);
                cancel_id_picture_back.setVisibility(View.INVISIBLE);
                submit_btn.setVisibility(View.INVISIBLE);

                break;
            case R.id.take_back_picture:
                backIdCard();
                break;

            case R.id.submit_btn:
                boolean IsFrontHttpImg = id_front_img_path.contains("http");
                if (!IsFrontHttpImg){
                    //正面是本地图片路径，则需要上传
                    uploadImage(UPLOAD_URL, new File(id_front_img_path),true);
                }
                else if (IsFrontHttpImg&&!id_back_img_path.contains("http")){
                    //正面已经上传成功，而反面需要上传
                    uploadImage(UPLOAD_URL, new File(id_back_img_path),false);
                }
                else if (IsFrontHttpImg&&id_back_img_path.contains("http")){
                   //正反面都已经上传成功
                    setResultForIntent();
                }
                break;

        }
    }

    /**
     * By this point, any side that was uploaded holds the server file path, so the caller receives
     * URLs rather than local files.
     */
    private void setResultForIntent() {
        Intent intent = new Intent();
        intent.putExtra("front", id_front_img_path);
        intent.putExtra("back", id_back_img_path);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Remote front image. The tag is set only when Glide actually delivers the picture, so a
     * failed URL does not count toward submit.
     */
    private void showFrontImg(String path) {
        RequestOptions options = RequestOptions.centerInsideTransform();//让图片居中显示
        Glide.with(this)
                .load(path)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning true tells Glide the failure is handled, so it does not apply
                        // its own error handling to the view.
                        img_id_front.setTag(R.id.img_id_front,null);
                        ToastUtil.showToast("图片加载失败="+e.getMessage());
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false below lets Glide still place the drawable into
                        // img_id_front.
                        img_id_front.setTag(R.id.img_id_front,id_front_img_path);
                        //如果背面照片也有，则一起显示了
                        if (id_back_img_path!=null&&!id_back_img_path.isEmpty()){
                            showBackImg(id_back_img_path);
                        }else {
                            take_front_picture.setVisibility(View.INVISIBLE);
                            img_id_front.setVisibility(View.VISIBLE);
                            cancel_id_picture_front.setVisibility(View.VISIBLE);
                        }
                        return false;
                    }
                })
                .apply(options)
                .into(img_id_front);
    }

    /**
     * Remote back image. Its ready callback also reveals the front slot, because the front
     * callback hands off to it.
     */
    private void showBackImg(String path) {
        RequestOptions options = RequestOptions.centerInsideTransform();//让图片居中显示
        Glide.with(this)
                .load(path)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        img_id_back.setTag(R.id.img_id_back,null);
                        ToastUtil.showToast("图片加载失败="+e.getMessage());
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Shows both sides and submit without checking the front tag; this
                            // relies on the call arriving from the front's ready callback or
                            // alongside a front image.
                            take_front_picture.setVisibility(View.INVISIBLE);
                            img_id_front.setVisibility(View.VISIBLE);
                            cancel_id_picture_front.setVisibility(View.VISIBLE);
                            take_back_picture.setVisibility(View.INVISIBLE);
                            img_id_back.setVisibility(View.VISIBLE);
                            img_id_back.setTag(R.id.img_id_back,id_back_img_path);
                            cancel_id_picture_back.setVisibility(View.VISIBLE);
                            submit_btn.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .apply(options)
                .into(img_id_back);
    }

    /**
     * flag true means the file is the front image, false the back. The result handler uses it to
     * decide which path to replace and what to upload next.
     */
    private void uploadImage(String url, File file , boolean flag){
        //开启加载对话框
        loginDialog.loadingShow("正在上传...");
        Observable.create(new ObservableOnSubscribe<uploadHeaderImage>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<uploadHeaderImage> emitter) throws Exception {
                // Blocking network call, run on an IO thread because of subscribeOn. An exception
                // thrown here ends the stream through onError instead of onNext.
                String result = app.getEros().uploadImageFile(url, file);
                emitter.onNext(JsonUtils.fromJson(result, uploadHeaderImage.class));
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<uploadHeaderImage>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Saved so onDestroy can dispose the upload that is currently running.
                        uploadDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull uploadHeaderImage s) {
                        Log.e("zqf-onNext=", s.toString());
                        // Front finished. The dialog stays open if the back still needs uploading;
                        // otherwise it is closed and the result is returned.
                        if (flag){//正面照上传成功回调
                            id_front_img_path = s.getFilePath();
                            //判断反面是否是已经上传成功的图片，否则执行上传操作
                            if (!id_back_img_path.contains("http")){
                                uploadImage(UPLOAD_URL, new File(id_back_img_path),false);
                            }else {
                                //关闭转圈对话框，正反面图片都已上传成功
                                loginDialog.dismiss();
                                showToast("上传照片成功");
                                setResultForIntent();
                            }
                        }else {
                            //关闭转圈对话框，反面照上传成功回调
                            loginDialog.dismiss();
                            showToast("上传照片成功");
                            id_back_img_path = s.getFilePath();
                            if (id_front_img_path.contains("http")){//正面照上传成功
                                setResultForIntent();
                            }else {//正面照还未上传
                                uploadImage(UPLOAD_URL, new File(id_front_img_path),true);
                            }
                        }

                    }

                    @Override
                    public void onError(ResponseError e) {
                        Log.e("zqf-onError=", e.Message());
                        loginDialog.dismiss();
                        // This error code gets the localized timed_out text; other errors show the
                        // server message.
                        if (e.Code() == -10003){
                            showToast(getString(R.string.timed_out));
                        }else {
                            showToast(e.Message());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //得到压缩图片目录
    private String getPath() {
        // Compression output folder on external storage. mkdirs returns false when the folder
        // already exists or cannot be made, and the path is returned in both cases.
        String path = Environment.getExternalStorageDirectory() + "/CCTSJD/compress/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    private void compressIdPicture(final String imgPath, final OnCompressListener listener) {
        String dirPath = getPath();
        // Compression runs asynchronously and reports through the listener. ignoreBy(50) leaves
        // files under 50 KB uncompressed, and results are written to dirPath.
        Luban.with(this)
                .load(imgPath)
                .ignoreBy(50)
                .setTargetDir(dirPath)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIFs are excluded from compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(listener)
                .launch();
    }

    //拍照回调处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with request code 17 and result code 18 are handled; anything else,
        // including a cancelled camera, is ignored.
        if (requestCode == 17 && resultCode == 18) {
            final String filePath = CameraActivity.getImagePath(data);
            // An empty path shows no dialog and leaves both slots unchanged.
            if (!TextUtils.isEmpty(filePath)) {
                // The take_type extra chooses the slot: 1 fills the front, 2 the back, and any
                // other value is ignored.
                if (data.getIntExtra("take_type", 0) == 1) {
                    // Shown before compression starts; both onSuccess and onError dismiss it.
                    loginDialog.show();
                    compressIdPicture(filePath, new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            loginDialog.dismiss();
                            // The compressed copy's path replaces the camera path, so a later
                            // upload sends the smaller file.
                            id_front_img_path = file.getPath();
                            BitmapDrawable front = new BitmapDrawable(BitmapFactory.decodeFile(id_front_img_path));
                            img_id_front.setImageDrawable(front);
                            take_front_picture.setVisibility(View.INVISIBLE);
                            img_id_front.setVisibility(View.VISIBLE);
                            img_id_front.setTag(R.id.img_id_front, id_front_img_path);
                            cancel_id_picture_front.setVisibility(View.VISIBLE);
                            // Same rule as showFrontImg: submit needs both tags.
                            if (img_id_back.getTag(R.id.img_id_back) != null) {
                                submit_btn.setVisibility(View.VISIBLE);
                            } else {
                                submit_btn.setVisibility(View.INVISIBLE);
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed compression leaves the front without a path or tag, so it
                            // counts as missing until another shot succeeds.
                            id_front_img_path = null;//置空
                            img_id_front.setTag(R.id.img_id_front, null);
                            submit_btn.setVisibility(View.INVISIBLE);
                            loginDialog.dismiss();
                        }
                    });

                } else if (data.getIntExtra("take_type", 0) == 2) {
                    loginDialog.show();
                    compressIdPicture(filePath, new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            loginDialog.dismiss();
                            // The compressed back file becomes the path used for display and
                            // upload.
                            id_back_img_path = file.getPath();
                            BitmapDrawable back = new BitmapDrawable(BitmapFactory.decodeFile(id_back_img_path));
                            img_id_back.setImageDrawable(back);
                            take_back_picture.setVisibility(View.INVISIBLE);
                            img_id_back.setVisibility(View.VISIBLE);
                            img_id_back.setTag(R.id.img_id_back, id_back_img_path);
                            cancel_id_picture_back.setVisibility(View.VISIBLE);
                            // Submit appears only if the front tag is already set.
                            if (img_id_front.getTag(R.id.img_id_front) != null) {
                                submit_btn.setVisibility(View.VISIBLE);
                            } else {
                                submit_btn.setVisibility(View.INVISIBLE);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Clears the back path and tag so a failed compression keeps submit
                            // hidden.
                            id_back_img_path = null;
                            img_id_back.setTag(R.id.img_id_back, null);
                            submit_btn.setVisibility(View.INVISIBLE);
                            loginDialog.dismiss();
                        }
                    });


                }
            }
        }
    }
}
