/*
 * Hosts a WebView page for truck orders and bridges it to native scanning, permission checks and
 * an order-detail screen. onCreateView configures the WebView, then asks the ITruck_P presenter
 * for a URL by code "18"; loadTruckUrl stores and loads whatever URL it is given. Page JavaScript
 * calls TruckInterface: scandriver probes the camera and either launches ZXingCaptureActivity for
 * request 1202 or goes through the permission flow, whose result arrives in
 * onRequestPermissionsResult. open_detail stores a query string in orderInfoUrls and queries code
 * "20"; loadOrderInfo later appends that string to the value it receives and opens
 * SnallLogisticsOrderInfoActivity.
 */
package com.raltalix.cctsjd.order.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.PermissionChecker;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.order.interfaces.ITruck_P;
import com.raltalix.cctsjd.order.interfaces.ITruck_V;
import com.raltalix.cctsjd.order.presenter.TruckPresenter;
import com.raltalix.cctsjd.scanner.activity.ZXingCaptureActivity;
import com.raltalix.cctsjd.scanner.listener.OnRxScanerListener;
import com.raltalix.energyfly.core.Base.AppBase;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class TruckFragment extends Fragment implements ITruck_V{
    public static final int SCAN_BAR_TRUCK_CODE = 124;
    private View mView;
    private WebView web_view;
    private Context mContext;
    /**
     * Set to true when camera permission is found granted and to false when app ops report it
     * ignored.
     */
    private boolean isOpenCamera = false;
    public final static int PERMISSIONS_REQUEST_CAMERA = 27;//调起相机权限
    private ITruck_P iTruck_p;
    /**
     * Last URL given to loadTruckUrl, kept so onActivityResult can reload the same page after a
     * scan.
     */
    private String loadUrls;
    /**
     * Query string built by open_detail; it stays null until open_detail has parsed a message
     * successfully.
     */
    private String orderInfoUrls;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView=inflater.inflate(R.layout.fragment_truck,container,false);
        mContext=getActivity();
        // initView must run before the presenter is created and queried, so web_view exists by the
        // time loadTruckUrl is called.
        initView();
        iTruck_p=new TruckPresenter(this);
        iTruck_p.queryUrl("18");
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView(){
        web_view=mView.findViewById(R.id.truck_web_view);
        WebSettings webSettings = web_view.getSettings();
        // JavaScript must be on for the page to reach the TruckInterface bridge registered below.
        web_view.getSettings().setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        // The geolocation database goes in an app-private directory named "database", which getDir
        // creates if it does not exist.
        String dir = getActivity().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(dir);
        // setMixedContentMode exists only from API 21, hence the version guard.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Page scripts reach the TruckInterface methods through the global object named here.
        web_view.addJavascriptInterface(new TruckInterface(), "TccsjdAndroidJs");
        web_view.setWebViewClient(new MyWebViewClient(mContext));
        web_view.setWebChromeClient(new MyWebChromeClient());
    }

    @Override
    public void loadTruckUrl(String loadUrls) {
        this.loadUrls=loadUrls;
        web_view.loadUrl(this.loadUrls);
    }

    @Override
    public void showTruckToast(String msg) {
        Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loadOrderInfo(String acceptId) {
        // Concatenates the received value with the stored query string; if open_detail has not
        // stored one yet, Java string concatenation appends the text "null".
        acceptId=acceptId+orderInfoUrls;
        Intent intent=new Intent(mContext, SnallLogisticsOrderInfoActivity.class);
        intent.putExtra("orderInfoUrl",acceptId);
        startActivity(intent);
    }

    /**
     * Filled by the openFileChooser overloads of MyWebChromeClient with the page's upload
     * callback.
     */
    private ValueCallback<Uri> mUploadMessage;

    /**
     * 相机权限判断
     */
    public boolean cameraIsCanUse() {
        boolean isCanUse = true;
        Camera mCamera = null;
        // Probes real availability by opening the camera and writing its own parameters back; an
        // exception from opening, reading or setting marks it unusable, and Camera.open returning
        // null also lands here through the NullPointerException on getParameters.
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            isCanUse = false;
        }

        // The camera must be released so the scanner activity can open it afterwards; a failed
        // release still returns the result of the probe.
        if (mCamera != null) {
            try {
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
                return isCanUse;
            }
        }
        return isCanUse;
    }

    private class MyWebViewClient extends WebViewClient {
        private Context context;
        public MyWebViewClient(Context context) {
            this.context = context;
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // mailto, geo and tel links are handed to another app; tel uses ACTION_DIAL, which
            // opens the dialer with the number filled in rather than placing the call.
            if (url != null && url.startsWith("mailto:") || url.startsWith("geo:")
                    || url.startsWith("tel:")){
                Intent intent = new Intent(url.startsWith("tel:") ? Intent.ACTION_DIAL : Intent.ACTION_VIEW, Uri.parse(url));
                web_view.getContext().startActivity(intent);
                return true;
            } else {
                // Any other URL is loaded into the same WebView instead of an external browser.
                view.loadUrl(url);
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling makes the WebView refuse any page whose certificate fails validation.
            handler.cancel();
        }

    }

    private class MyWebChromeClient extends WebChromeClient {

        /**
         * Each openFileChooser overload only keeps the upload callback in mUploadMessage.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            TruckFragment.this.mUploadMessage = uploadMsg;

        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            callback.invoke(origin, true, false);//注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        public void openFileChooser(ValueCallback callback, String acceptType) {
            TruckFragment.this.mUploadMessage = callback;

        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            TruckFragment.this.mUploadMessage = valueCallback;
        }
    }

    /**
     * 相机的动态权限请求
     */
    private void checkPermissionCamera() {
        // From API 23 camera permission is a runtime permission; if it is not granted, the answer
        // comes back asynchronously in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCameraPermission = PermissionChecker.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
            if (checkCameraPermission != PackageManager.PERMISSION_GRANTED) {//权限检查
                requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSIONS_REQUEST_CAMERA);
            } else {
                isOpenCamera = true;
            }
        } else {
            // Below API 23 the app-ops state is read instead of the runtime permission.
            int state = checkPermission(26);//AppOpsManager.OP_CAMERA = 26
            // Modes other than allowed and ignored fall through and leave isOpenCamera unchanged.
            switch (state) {
                case AppOpsManager.MODE_ALLOWED:
                    isOpenCamera = true;
                    break;
                case AppOpsManager.MODE_IGNORED:
                    isOpenCamera = false;
                    displayFrameworkBugMessageAndExit();
                    break;
            }
        }
    }
    /**
     * 获取相机的权限设置
     * @param op
     */
    private int checkPermission(int op) {
        // noteOp is called through reflection with the op code, the calling uid and the package
        // name.
        if (Build.VERSION.SDK_INT >= 19) {
            int result = 0;
            AppOpsManager manager = (AppOpsManager) getActivity().getSystemService(Context.APP_OPS_SERVICE);
            try {
                Class[] c = {int.class, int.class, String.class};
                Object[] o = {op, Binder.getCallingUid(), getActivity().getPackageName()};
                Method m = manager.getClass().getDeclaredMethod("noteOp", c);
                m.setAccessible(true);
                Object invoke = m.invoke(manager, o);
                if (invoke instanceof Integer) {
                    result = (Integer) invoke;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If reflection throws or returns a non-Integer, 0 is returned; 0 equals
            // AppOpsManager.MODE_ALLOWED, so checkPermissionCamera treats that case as allowed.
            return result;
        }
        // Below API 19 the result is also 0 and is read as allowed.
        return 0;
    }

    /**
     * Displays a message indicating that the phone's camera is not accessible.
     */
    private void displayFrameworkBugMessageAndExit() {
        // Shows an informational dialog; both listeners are empty, so the dialog only closes.
        String returningResults = getString(R.string.permission);
        String camerassNotFound = getString(R.string.low_permission, getString(R.string.camera));
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.qr_name));
        builder.setMessage(returningResults);
        builder.setPositiveButton(getString(R.string.i_know), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {//确认
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialogInterface) {//取消
            }
        });
        builder.show();
    }

    /**
     * 相机权限回复
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_CAMERA:
                // An empty grantResults array means the request was interrupted and is treated as
                // a refusal.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The scanner is configured through static setters before launch, with empty
                    // success and failure callbacks.
                    ZXingCaptureActivity.setIsPackageToVilliage(1);
                    ZXingCaptureActivity.setScanerListener(new OnRxScanerListener() {
                        @Override
                        public void onSuccess(String type, String result) {
                        }

                        @Override
                        public void onFail(String type, String message) {
                        }
                    });
                    Intent intent = new Intent(getActivity(), ZXingCaptureActivity.class);
                    intent.putExtra("express_name", "扫一扫");
                    // Request code 1202 is the one onActivityResult checks for a page refresh.
                    startActivityForResult(intent, 1202);

                } else if (!cameraIsCanUse()) {//如果相机不可用则
                    Toast.makeText(getActivity(), "您已拒绝了相机权限，请至手机“设置”中打开！", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a scan result carrying isRefresh equal to 1 reloads the page from loadUrls; a
        // missing extra defaults to 0 and changes nothing.
        if(requestCode==1202){
            if(data!=null){
                int isRefresh=data.getIntExtra("isRefresh",0);
                if(isRefresh==1){
                    web_view.loadUrl(loadUrls);
                }
            }
        }
    }

    /**
     * Bridge object whose annotated methods page JavaScript calls through the name registered in
     * initView.
     */
    class TruckInterface {
        @JavascriptInterface
        public void scandriver(String msg) {
            // If the camera probe fails, scanning stops here and only the permission check runs;
            // the page must call scandriver again once access is granted.
            if (!cameraIsCanUse()) {//相机不可用
                checkPermissionCamera();
                return;
            }
            ZXingCaptureActivity.setIsPackageToVilliage(1);
            ZXingCaptureActivity.setScanerListener(new OnRxScanerListener() {
                @Override
                public void onSuccess(String type, String result) {
                }

                @Override
                public void onFail(String type, String message) {
                }
            });
            Intent intent = new Intent(getActivity(), ZXingCaptureActivity.class);
            intent.putExtra("express_name", "扫一扫");
            startActivityForResult(intent, 1202);
        }

        @JavascriptInterface
        public void onEorreBarCode( String msg) {
            Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
        }


        @JavascriptInterface
        public void open_detail( String msg) {
            try{
                // The message must be JSON with string fields url, acceptId, driverState and fun;
                // a missing field throws JSONException and leaves orderInfoUrls unchanged.
                JSONObject jsonObject=new JSONObject(msg);
                String url=jsonObject.getString("url");
                String acceptId=jsonObject.getString("acceptId");
                String driverState=jsonObject.getString("driverState");
                String fun=jsonObject.getString("fun");
                // Example: acceptId "7", driverState "1", fun "a" and user id "9" give
                // ?acceptId=7&driverState=1&fun=a&driverId=9&roleType=10.
                orderInfoUrls="?acceptId="+acceptId+"&driverState="+driverState+"&fun="+fun+"&driverId="+AppBase.getInstance().getUserId_2()+"&roleType=10";
            }catch (JSONException e){
                e.printStackTrace();
            }
            // The presenter is queried even after a parse failure, so loadOrderInfo may then use a
            // previous or null query string.
            iTruck_p.queryUrl("20");
        }
    }
}
