/*
 * Lets the user supply two photos, a license photo (the front slot) and a car photo (the back
 * slot), shows them, and returns their server addresses to the caller. Each path field holds a
 * local file path until its upload succeeds and a value containing "http" afterwards, and that
 * substring test decides what still needs uploading. Each image view's tag is set only while its
 * slot shows a photo, and the submit button is revealed only when both slots are filled. Captured
 * photos come back through onActivityResult and are compressed with Luban. On submit, pending
 * photos are uploaded one after another on an IO thread before setResultForIntent hands both
 * values back.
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

/**
 * 上传行驶证与车辆照片界面
 */

public class UploadCarPictureActivity extends TccBaseActivity implements View.OnClickListener {
    /**
     * Both photos go to this endpoint; each response is parsed into uploadHeaderImage, and its
     * getFilePath value replaces the local path.
     */
    private static final String UPLOAD_URL = "https://upload.example/small/file/upload_file";

    private RelativeLayout take_car_picture, take_license_picture;//选择照片
    private ImageView img_id_front, img_id_back;//显示行驶证与车辆照片
    private Button submit_btn;//提交
    private TextView title;
    private ImageButton back;

    /**
     * Null when the intent extra is absent or compression failed; the "http" check in onClick and
     * onNext separates uploaded values from local files.
     */
    private String id_front_img_path, id_back_img_path;//行驶证与车辆照片的本地路径或上传后的地址
    private ImageView cancel_id_picture_front, cancel_id_picture_back;
    /**
     * One dialog is shared by compression and upload, so each success and error path must dismiss
     * it.
     */
    private EcLoadingDialog loginDialog;//dialog
    /**
     * Reassigned by every chained upload, so only the latest subscription is disposed in
     * onDestroy.
     */
    private Disposable uploadDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_car_picture);
        loginDialog = new EcLoadingDialog(this, R.style.LoadingDialog);
        // Extras are read before the views exist, but they are displayed only through showFrontImg
        // at the end of onCreate.
        id_front_img_path = getIntent().getStringExtra("license");
        id_back_img_path = getIntent().getStringExtra("car");
        submit_btn = (Button) findViewById(R.id.submit_btn);
        //默认隐藏提交按钮
        submit_btn.setVisibility(View.INVISIBLE);
        submit_btn.setOnClickListener(this);
        take_license_picture = (RelativeLayout) findViewById(R.id.take_license_picture);
        take_car_picture = (RelativeLayout) findViewById(R.id.take_car_picture);
        cancel_id_picture_front = (ImageView) findViewById(R.id.cancel_id_picture_front);
        cancel_id_picture_back = (ImageView) findViewById(R.id.cancel_id_picture_back);
        img_id_front = (ImageView) findViewById(R.id.img_id_front);
        img_id_back = (ImageView) findViewById(R.id.img_id_back);
        img_id_front.setOnClickListener(this);
        img_id_back.setOnClickListener(this);
        //默认隐藏取消图片
        cancel_id_picture_front.setVisibility(View.INVISIBLE);
        cancel_id_picture_back.setVisibility(View.INVISIBLE);
        cancel_id_picture_back.setOnClickListener(this);
        cancel_id_picture_front.setOnClickListener(this);
        take_car_picture.setOnClickListener(this);
        take_license_picture.setOnClickListener(this);

        title = (TextView) findViewById(R.id.title);
        back = (ImageButton) findViewById(R.id.back);
        initBackToolbar(back);
        initToolBar(title);
        // Only the front image is loaded here; showFrontImg loads the back one after the front
        // succeeds, so a back extra without a front extra is never shown.
        if (id_front_img_path != null && !id_front_img_path.isEmpty()) {
            showFrontImg(id_front_img_path);
        }
    }

    /**
     * Writes the image to Constant.DIR_ROOT plus "TCCSJD." plus imageName plus ".jpg", then
     * decodes that file; for imageName "front" the file is "TCCSJD.front.jpg". Returns null when
     * the directory can neither be found nor created.
     */
    private Drawable setImages(String imagePath, String imageName) {
        if (FileUtils.createOrExistsDir(Constant.DIR_ROOT)) {
            StringBuffer buffer = new StringBuffer();
            buffer.append(Constant.DIR_ROOT).append("TCCSJD").append(".").append(imageName + ".jpg");
            GloableUtils.generateImage(imagePath, buffer.toString());
            return new BitmapDrawable(BitmapFactory.decodeFile(buffer.toString()));
        } else {
            return null;
        }
    }


    public void initBackToolbar(ImageButton back) {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Returns whatever both fields hold at call time under the same keys read in onCreate; after
     * uploads these are the server addresses.
     */
    private void setResultForIntent() {
        Intent intent = new Intent();
        intent.putExtra("license", id_front_img_path);
        intent.putExtra("car", id_back_img_path);
        setResult(RESULT_OK, intent);
        finish();
    }

    protected void initToolBar(TextView mTextView) {
        mTextView.setText("行驶证与车辆");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                // When the front is still local it is uploaded first, and its onNext chains the
                // back upload. When only the back is local, only that is sent. When both hold
                // "http", the result is returned without a request.
                if (!id_front_img_path.contains("http")) {
                    uploadImage(UPLOAD_URL, new File(id_front_img_path), true);
                } else if (id_front_img_path.contains("http") && !id_back_img_path.contains("http")) {
                    uploadImage(UPLOAD_URL, new File(id_back_img_path), false);
                } else if (id_front_img_path.contains("http") && id_back_img_path.contains("http")) {
                    setResultForIntent();
                }
                break;
            case R.id.take_license_picture:
            case R.id.img_id_front:
                // The number becomes take_type, which onActivityResult matches as 1 for the
                // license slot and 2 for the car slot.
                PromptForTakeLicenseActivity.startPromptTakePictureActivity(this, 1);
                break;
            case R.id.take_car_picture:
            case R.id.img_id_back:
                PromptForTakeLicenseActivity.startPromptTakePictureActivity(this, 2);
                break;
            case R.id.cancel_id_picture_front:
                //点击时取消图片
                take_license_picture.setVisibility(View.VISIBLE);
                img_id_front.setVisibility(View.INVISIBLE);
                img_id_front.setTag(R.id.img_id_front, null);
                cancel_id_picture_front.setVisibility(View.INVISIBLE);
                submit_btn.setVisibility(View.INVISIBLE);
                break;
            case R.id.cancel_id_picture_back:
                //点击时取消图片
                take_car_picture.setVisibility(View.VISIBLE);
                img_id_back.setVisibility(View.INVISIBLE);
                img_id_back.setTag(R.id.img_id_back, null);
                cancel_id_picture_back.setVisibility(View.INVISIBLE);
                submit_btn.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 上传图片到自己服务器
     *
     * @param url     上传地址
     * @param file    上传文件
     * @param isFront 是否为行驶证照片
     */
    private void uploadImage(final String url, final File file, final boolean isFront) {
        // Shown on every call, including the chained second upload.
        loginDialog.loadingShow("正在上传...");
        Observable.create(new ObservableOnSubscribe<uploadHeaderImage>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<uploadHeaderImage> e) throws Exception {
                // Runs on the IO scheduler, so the blocking upload stays off the main thread; the
                // response string is parsed straight into uploadHeaderImage.
                String result = app.getEros().uploadImageFile(url, file);
                e.onNext(JsonUtils.fromJson(result, uploadHeaderImage.class));
                e.onComplete();

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<uploadHeaderImage>() {
                    @Override
                    public void onError(ResponseError e) {
                        Log.e("upload-onError=", e.Message());
                        loginDialog.dismiss();
                        // Code -10003 is shown with the localized timeout string; any other error
                        // shows the server's message.
                        if (e.Code() == -10003) {
                            showToast(getString(R.string.timed_out));
                        } else {
                            showToast(e.Message());
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        uploadDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull uploadHeaderImage result) {
                        Log.e("upload-onNext=", result.toString());
                        if (isFront) {
                            id_front_img_path = result.getFilePath();
                            // The dialog stays up when chaining, since the next uploadImage call
                            // shows it again.
                            if (!id_back_img_path.contains("http")) {
                                uploadImage(UPLOAD_URL, new File(id_back_img_path), false);
                            } else {
                                loginDialog.dismiss();
                                showToast("上传照片成功");
                                setResultForIntent();
                            }
                        } else {
                            // The dialog is dismissed and success is shown before checking the
                            // front, so when the front is still local a second upload starts right
                            // after this toast.
                            loginDialog.dismiss();
                            showToast("上传照片成功");
                            id_back_img_path = result.getFilePath();
                            if (id_front_img_path.contains("http")) {
                                setResultForIntent();
                            } else {
                                uploadImage(UPLOAD_URL, new File(id_front_img_path), true);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * centerInside scales the image down to fit the view without cropping.
     */
    private void showFrontImg(String id_front_img_path) {
        RequestOptions options = RequestOptions
                .centerInsideTransform();

        Glide.with(this).load(id_front_img_path).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning true marks the failure as handled, so Glide does not pass it on to the
                // target. The back image is then never loaded, and both slots keep their add
                // controls.
                img_id_front.setTag(R.id.img_id_front, null);
                ToastUtil.showToast("图片加载失败");
                return true;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Uses the activity field, which the parameter shadows; both hold the same value
                // because onCreate passes the field.
                img_id_front.setTag(R.id.img_id_front, UploadCarPictureActivity.this.id_front_img_path);
                // When a back image exists, the front slot's controls stay hidden until
                // showBackImg reveals both at once.
                if (id_back_img_path != null && !id_back_img_path.isEmpty()) {
                    showBackImg(id_back_img_path);
                } else {
                    take_license_picture.setVisibility(View.INVISIBLE);
                    img_id_front.setVisibility(View.VISIBLE);
                    cancel_id_picture_front.setVisibility(View.VISIBLE);
                }
                // Returning false lets Glide place the drawable into img_id_front as usual.
                return false;
            }
        }).apply(options).into(img_id_front);
    }


    /**
     * Loaded only after the front image succeeds, so on success both slots can be revealed
     * together with the submit button.
     */
    private void showBackImg(String id_back_img_path) {
        RequestOptions options = RequestOptions
                .centerInsideTransform();

        Glide.with(this).load(id_back_img_path).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // On failure nothing is revealed, so the front image stays loaded behind its
                // hidden slot and submit stays hidden.
                img_id_back.setTag(R.id.img_id_back, null);
                ToastUtil.showToast("图片加载失败");
                return true;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                take_license_picture.setVisibility(View.INVISIBLE);
                img_id_front.setVisibility(View.VISIBLE);
                cancel_id_picture_front.setVisibility(View.VISIBLE);

                take_car_picture.setVisibility(View.INVISIBLE);
                img_id_back.setVisibility(View.VISIBLE);
                img_id_back.setTag(R.id.img_id_back, UploadCarPictureActivity.this.id_back_img_path);
                cancel_id_picture_back.setVisibility(View.VISIBLE);

                //两张照片都有时，显示提交按钮
                submit_btn.setVisibility(View.VISIBLE);
                return false;
            }
        }).apply(options).into(img_id_back);
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a pending upload callback from touching the dialog and views after the
        // activity is gone.
        if (uploadDisposable != null && !uploadDisposable.isDisposed()) {
            uploadDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Returns the same directory string whether mkdirs created it, found it already there, or
     * failed.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/CCTSJD/compress/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    /**
     * 压缩拍摄的照片
     *
     * @param imagePath 源图片路径
     * @param listener  压缩监听器
     */
    private void compressIdPicture(String imagePath, OnCompressListener listener) {
        // ignoreBy(50) tells Luban to leave files of 50 KB or less uncompressed. Compressed output
        // goes to the getPath directory.
        String path = getPath();
        Luban.with(this)
                .load(imagePath)
                .ignoreBy(50)
                .setTargetDir(path)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIFs (any letter case) are excluded from compression;
                        // Luban hands those back as they are.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(listener)
                .launch();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 21 returning result code 22 is handled; cancelled or other results
        // leave both slots unchanged.
        if (requestCode == 21 && resultCode == 22) {
            final String path = PromptForTakeLicenseActivity.getImagePath(data);
            if (TextUtils.isEmpty(path)) {
                return;
            } else {
                // A missing extra defaults to 0 and is ignored, like any value other than 1 or 2.
                int take_type = data.getIntExtra("take_type", 0);
                if (take_type == 1) {
                    loginDialog.show();
                    compressIdPicture(path, new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            loginDialog.dismiss();
                            id_front_img_path = file.getPath();
                            Drawable drawable_front = new BitmapDrawable(BitmapFactory.decodeFile(id_front_img_path));
                            img_id_front.setImageDrawable(drawable_front);
                            take_license_picture.setVisibility(View.INVISIBLE);
                            img_id_front.setVisibility(View.VISIBLE);
                            img_id_front.setTag(R.id.img_id_front, id_front_img_path);
                            cancel_id_picture_front.setVisibility(View.VISIBLE);
                            //车辆照片也已选择时，显示提交按钮
                            if (img_id_back.getTag(R.id.img_id_back) != null) {
                                submit_btn.setVisibility(View.VISIBLE);
                            } else {
                                submit_btn.setVisibility(View.INVISIBLE);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            id_front_img_path = null;
                            img_id_front.setTag(R.id.img_id_front, null);
                            submit_btn.setVisibility(View.INVISIBLE);
                            loginDialog.dismiss();
                            ToastUtil.showToast("图片压缩失败");
                        }
                    });
                } else if (take_type == 2) {
                    loginDialog.show();
                    compressIdPicture(path, new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            loginDialog.dismiss();
                            id_back_img_path = file.getPath();
                            Drawable drawable_back = new BitmapDrawable(BitmapFactory.decodeFile(id_back_img_path));
                            img_id_back.setImageDrawable(drawable_back);
                            take_car_picture.setVisibility(View.INVISIBLE);
                            img_id_back.setVisibility(View.VISIBLE);
                            img_id_back.setTag(R.id.img_id_back, id_back_img_path);
                            cancel_id_picture_back.setVisibility(View.VISIBLE);
                            //行驶证照片也已选择时，显示提交按钮
                            if (img_id_front.getTag(R.id.img_id_front) != null) {
                                submit_btn.setVisibility(View.VISIBLE);
                            } else {
                                submit_btn.setVisibility(View.INVISIBLE);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            id_back_img_path = null;
                            img_id_back.setTag(R.id.img_id_back, null);
                            submit_btn.setVisibility(View.INVISIBLE);
                            loginDialog.dismiss();
                            ToastUtil.showToast("图片压缩失败");
                        }
                    });
                } else {
                    return;
                }


            }
        }

    }

}
