/*
 * Runs a one-shot barcode scan and returns the first code read, both to the static listener, if
 * one is set, and to the caller as an activity result. The caller sets the static mode flag and
 * listener before starting the screen; onCreate copies and resets the flag, and onDestroy drops
 * the listener. The camera preview starts in onResume once camera permission is held, and the
 * permission is requested at most once per screen instance. Manual entry goes through
 * ManualInputNumbersActivity, whose last entered number becomes the result.
 */
package com.raltalix.cctsjd.scanner.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.order.Activity.ManualInputNumbersActivity;
import com.raltalix.cctsjd.scanner.listener.OnRxScanerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫码页面。extras：express_name（标题），captureType（回调中的类型），tracking_number（已录运单号）与
 * maxlen（运单数上限）交给手动录入。
 * 扫到一个码后返回RESULT_OK，extra "qrcode_result"为码的内容；包裹下乡模式（setIsPackageToVilliage(1)）
 * 另带"isRefresh"=1。“手动录入”打开ManualInputNumbersActivity，录入的运单号同样返回，
 * 并带"tracking_number"列表。
 */
public class ZXingCaptureActivity extends Activity {
    private static final String EXTRA_RESULT = "qrcode_result";
    private static final int REQUEST_CAMERA = 250;
    private static final int REQUEST_MANUAL_INPUT = 251;

    /**
     * Static hand-off from the caller, read once in onCreate; it is reset to 0 there, so each
     * start needs it set again.
     */
    private static int isPackageToVilliage = 0;
    /**
     * Static, so it outlives the caller's reference; onDestroy clears it, so it must be set again
     * before each scan screen is opened.
     */
    private static OnRxScanerListener scanerListener;

    private DecoratedBarcodeView barcodeView;
    private String expressName;
    private String captureType;
    private int packageToVilliage;
    private boolean permissionAsked = false;

    public static void setIsPackageToVilliage(int value) {
        isPackageToVilliage = value;
    }

    public static void setScanerListener(OnRxScanerListener listener) {
        scanerListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zxing_capture);
        expressName = getIntent().getStringExtra("express_name");
        captureType = getIntent().getStringExtra("captureType");
        // Copy, then reset, so a later start without setIsPackageToVilliage falls back to 0 rather
        // than inheriting 1.
        packageToVilliage = isPackageToVilliage;
        isPackageToVilliage = 0;

        ((TextView) findViewById(R.id.capture_title)).setText(expressName);
        barcodeView = (DecoratedBarcodeView) findViewById(R.id.capture_barcode_view);
        barcodeView.setStatusText("将条码放入框内，即可自动扫描");
        // decodeSingle stops after the first decode, so returnResult runs at most once from the
        // scanner.
        barcodeView.decodeSingle(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                // A scanned code has no number list, so no "tracking_number" extra is added.
                returnResult(result.getText(), null);
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {
            }
        });
        findViewById(R.id.capture_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.capture_manual_input).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZXingCaptureActivity.this, ManualInputNumbersActivity.class);
                intent.putExtra("express_name", expressName);
                intent.putExtra("tracking_number", getIntent().getStringArrayListExtra("tracking_number"));
                // Defaults to 0 when the caller passed no "maxlen"; the caller's list is passed on
                // as received.
                intent.putExtra("maxlen", getIntent().getIntExtra("maxlen", 0));
                startActivityForResult(intent, REQUEST_MANUAL_INPUT);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The permission dialog pauses this screen and onResume runs again when it closes;
        // permissionAsked stops a second request, so after a denial the user only sees the toast.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            barcodeView.resume();
        } else if (!permissionAsked) {
            permissionAsked = true;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Called on every pause, even when resume was skipped for lack of permission.
        barcodeView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        scanerListener = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // An empty grantResults, as when the request is interrupted, is treated as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            barcodeView.resume();
        } else {
            String message = "您已拒绝了相机权限，请至手机“设置”中打开！";
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            if (scanerListener != null) {
                scanerListener.onFail(captureType, message);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty manual entry leaves the scanner open.
        if (requestCode == REQUEST_MANUAL_INPUT && resultCode == RESULT_OK && data != null) {
            ArrayList<String> numbers = data.getStringArrayListExtra("tracking_number");
            if (numbers != null && numbers.size() > 0) {
                // The newest number becomes the result: for ["A1", "B2"], "qrcode_result" is "B2"
                // and the whole list goes back as "tracking_number".
                returnResult(numbers.get(numbers.size() - 1), numbers);
            }
        }
    }

    /**
     * The listener is told first, then the result intent is set and the screen closes; both paths
     * share this order.
     */
    private void returnResult(String text, ArrayList<String> numbers) {
        if (scanerListener != null) {
            scanerListener.onSuccess(captureType, text);
        }
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT, text);
        if (numbers != null) {
            intent.putExtra("tracking_number", numbers);
        }
        if (packageToVilliage == 1) {
            intent.putExtra("isRefresh", 1);
        }
        setResult(RESULT_OK, intent);
        finish();
    }
}
