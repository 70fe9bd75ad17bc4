/*
 * Shows the user's collection QR code and lets them save it. On create, the views are bound first.
 * A CollectionCodePresenter is then built with this activity as its view and asked to query the
 * code. The presenter reports back through showBitmap and showToast, and obtains the save layout
 * from getSaveCollectionCodeXml. Saving goes through the presenter only once write-storage
 * permission is held.
 */
package com.raltalix.cctsjd.member.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.TccBaseActivity;
import com.raltalix.cctsjd.member.common.EnumBaseThings;
import com.raltalix.cctsjd.member.interfaces.ICollectionCode_P;
import com.raltalix.cctsjd.member.interfaces.ICollectionCode_V;
import com.raltalix.cctsjd.member.presenter.CollectionCodePresenter;

public class CollectionCodeActivity extends TccBaseActivity implements View.OnClickListener, ICollectionCode_V {
    private ImageView img_qrcode;
    private TextView tv_save_qrcode;
    private ICollectionCode_P iCollectionCode_p;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_code);
        initView();
        // initView has already run here, so img_qrcode is set before the presenter can call
        // showBitmap.
        iCollectionCode_p = new CollectionCodePresenter(this);
        iCollectionCode_p.queryQrCode(EnumBaseThings.downloadQRCode.ALL_DOWNLOAD);
    }

    private void initView() {
        ImageView img_back = (ImageView) getView(R.id.collection_code_img_return);
        img_back.setOnClickListener(this);

        img_qrcode = (ImageView) getView(R.id.collection_code_img_qrcode);
        tv_save_qrcode = (TextView) getView(R.id.collection_code_tv_save_qrcode);
        tv_save_qrcode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collection_code_img_return:
                this.finish();
                break;
            case R.id.collection_code_tv_save_qrcode:
                // Without the permission this only requests it, with request code 1; the activity
                // does not override the permission result callback, so saving happens on a later
                // tap once permission is granted.
                if (ContextCompat.checkSelfPermission(CollectionCodeActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    //保存二维码
                    iCollectionCode_p.saveQrCode(this);
                } else {
                    ActivityCompat.requestPermissions(CollectionCodeActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1);
                    return;
                }
                break;
            default:
        }
    }

    /**
     * Can be called from any thread: the screen width is read first, and the ImageView is only
     * touched inside runOnUiThread.
     */
    @Override
    public void showBitmap(final Bitmap qrCode) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenWidth = dm.widthPixels;
        // A bitmap no wider than the screen is shown as is; a wider one is scaled down to the
        // screen width.
        if (qrCode.getWidth() <= mScreenWidth) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    img_qrcode.setImageBitmap(qrCode);
                }
            });
        } else {
            int width = qrCode.getWidth();
            int height = qrCode.getHeight();
            width = mScreenWidth;
            // Keeps the aspect ratio using the original width, since width was already
            // overwritten; multiplying before dividing limits integer truncation. For example, a
            // 1500x1200 bitmap on a 1080-pixel screen gives 1200*1080/1500 = 864, so 1080x864.
            height = height * width / qrCode.getWidth();
            final Bitmap bmp = Bitmap.createScaledBitmap(qrCode, width, height, true);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    img_qrcode.setImageBitmap(bmp);
                }
            });
        }
    }

    @Override
    public void showToast(String string) {
        Toast.makeText(CollectionCodeActivity.this, string, Toast.LENGTH_SHORT).show();
    }

    /**
     * Inflates a new copy each call with no parent, so layout_* attributes on the layout's root
     * are not applied.
     */
    @Override
    public View getSaveCollectionCodeXml() {
        return LayoutInflater.from(this).inflate(R.layout.share_collection_code, null);
    }
}
