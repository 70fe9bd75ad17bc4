/*
 * Fetches the user's collection QR code and saves a shareable picture of it to the device gallery.
 * queryQrCode asks the poseidon service for the code's image URL, then downloads the image on new
 * threads. A DOWNLOAD_QRCODE result goes straight to the view, while a DOWNLOAD_SHARECODE result
 * is kept in shareQrCode. saveQrCode reads that field, so a share-code download must finish before
 * saving works; until then saveQrCode starts a fetch and asks the user to retry.
 */
package com.raltalix.cctsjd.member.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.member.common.EnumBaseThings;
import com.raltalix.cctsjd.member.interfaces.ICollectionCode_P;
import com.raltalix.cctsjd.member.interfaces.ICollectionCode_V;
import com.raltalix.energyfly.core.Base.AppBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.poseidon.FindQrCodeInfoCBBean;
import raltalix.beans.inputbeans.poseidon.FindQrCodeInfoInput;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class CollectionCodePresenter implements ICollectionCode_P {

    private ICollectionCode_V iCollectionCode_v;
    /**
     * Written by download threads and read by saveQrCode; null until a share-code download
     * succeeds.
     */
    private Bitmap shareQrCode;


    public CollectionCodePresenter(ICollectionCode_V iCollectionCode_v) {
        this.iCollectionCode_v = iCollectionCode_v;

    }

    @Override
    public void saveQrCode(Context context) {
        // With no cached share code, a share-code fetch is started and the user is asked to retry.
        // A second tap can then succeed once the download finishes.
        if (shareQrCode == null) {
            queryQrCode(EnumBaseThings.downloadQRCode.DOWNLOAD_SHARECODE);
            iCollectionCode_v.showToast("网络不稳定，请重试");
            return;
        }

        View view = iCollectionCode_v.getSaveCollectionCodeXml();

        ImageView imageView = (ImageView) view.findViewById(R.id.share_collection_code_img_qrcode);
        TextView tv_tel = (TextView) view.findViewById(R.id.share_collection_code_tv_phone);

        imageView.setImageBitmap(shareQrCode);
        StringBuffer sb = new StringBuffer(AppBase.getInstance().getUserName());
        // Masks characters 3 through 6 of the user name, turning 12345678901 into 123****8901. A
        // name shorter than three characters makes replace throw.
        sb.replace(3, 7, "****");

        tv_tel.setText(sb);

        view.setDrawingCacheEnabled(true);
        // Measuring with UNSPECIFIED lets the layout take its own preferred size, and layout then
        // applies that size. Without both steps the view has no size and the drawing cache is
        // empty.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bm = view.getDrawingCache();

        // getDrawingCache can return null, for example when the laid-out view has zero width or
        // height.
        if (bm == null) {
            iCollectionCode_v.showToast("网络不稳定，请重试");
            return;
        }

        // mkdir creates only this one folder under the external storage root. The same file name
        // is reused, so each save replaces the previous picture.
        File dir = new File(Environment.getExternalStorageDirectory(), "TccPayQrCode");
        if (!dir.exists()) {
            dir.mkdir();
        }

        File file = new File(dir, "TccPayQrCode.png");
        FileOutputStream out = null;

        try {
            out = new FileOutputStream(file);
            // A false return from compress is turned into an IOException, so it takes the same
            // catch path that closes the stream and reports failure.
            if (!bm.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("compress failed");
            }
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            iCollectionCode_v.showToast("保存失败，请重试");
            return;
        }

        try {
            // insertImage adds a copy to the media store. A FileNotFoundException here is only
            // logged, and the success message still shows.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), "TccPayQrCode.png", null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        iCollectionCode_v.showToast("已保存到系统相册");

        // The scan broadcast asks the media scanner to index the saved file so it appears in
        // gallery apps.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
        context.sendBroadcast(intent);
    }

    @Override
    public void queryQrCode(final EnumBaseThings.downloadQRCode type) {
        FindQrCodeInfoInput input = new FindQrCodeInfoInput();
        // Every query sends QR code type "1"; the type argument only decides which downloads
        // follow.
        input.setQrCodeType("1");
        input.setCallback(new ModulesCallback<FindQrCodeInfoCBBean>(FindQrCodeInfoCBBean.class) {
            @Override
            public void onSuccess(final FindQrCodeInfoCBBean body) {
                if (body.getRc() == 0) {
                    // A success with no rm body does nothing at all; a nonzero rc shows the
                    // server's rmsg.
                    if (body.getRm() != null) {
                        switch (type) {
                            case DOWNLOAD_SHARECODE:
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        downloadQrCode(body.getRm().getQrCodeUrl(), EnumBaseThings.downloadQRCode.DOWNLOAD_SHARECODE);
                                    }
                                }).start();
                                break;
                            case DOWNLOAD_QRCODE:
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        downloadQrCode(body.getRm().getQrCodeUrl(), EnumBaseThings.downloadQRCode.DOWNLOAD_QRCODE);
                                    }
                                }).start();
                                break;
                            // ALL_DOWNLOAD starts two threads that fetch the same URL, one for
                            // display and one for the share copy. The synchronized download method
                            // makes them run one after the other.
                            case ALL_DOWNLOAD:
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        downloadQrCode(body.getRm().getQrCodeUrl(), EnumBaseThings.downloadQRCode.DOWNLOAD_QRCODE);
                                    }
                                }).start();
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        downloadQrCode(body.getRm().getQrCodeUrl(), EnumBaseThings.downloadQRCode.DOWNLOAD_SHARECODE);
                                    }
                                }).start();
                                break;
                        }

                    }
                } else {
                    iCollectionCode_v.showToast(body.getRmsg());
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Any request error shows the timed-out string resource, whatever errorCode says.
                iCollectionCode_v.showToast(TccApplication.getInstance().getResources().getString(R.string.timed_out));
            }
        });
        TccApplication.getInstance().Scheduler("poseidon", "findQrCodeInfo", input);
    }

    /**
     * Synchronized on the presenter, so concurrent downloads take turns. Only a 200 response is
     * decoded. Other codes and undecodable data end quietly, exceptions are only logged, and the
     * connection is disconnected in finally.
     */
    private synchronized void downloadQrCode(String url, EnumBaseThings.downloadQRCode type) {
        URL url1;
        HttpURLConnection httpURLConnection = null;
        try {
            url1 = new URL(url);
            httpURLConnection = (HttpURLConnection) url1.openConnection();
            httpURLConnection.setDoOutput(false);
            // Only the connect timeout is set, to 5000 ms; reading the body uses the default read
            // timeout.
            httpURLConnection.setConnectTimeout(5000);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setRequestProperty("Content-type", "application/x-java-serialized-object");
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.connect();
            if (httpURLConnection.getResponseCode() == 200) {
                InputStream inputStream = httpURLConnection.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                if (bitmap != null) {
                    switch (type) {
                        case DOWNLOAD_SHARECODE:
                            shareQrCode = bitmap;
                            break;
                        case DOWNLOAD_QRCODE:
                            // showBitmap is called on this download thread, not the main thread.
                            iCollectionCode_v.showBitmap(bitmap);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

}
