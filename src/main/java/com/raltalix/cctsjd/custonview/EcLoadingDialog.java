/*
 * Loading dialog that shows a text message and reports back presses to two optional listeners.
 * loadingShow stores the message before showing, and onCreate, which runs on the first show,
 * copies it into the text view. On the back key, onKeyDown first fires the back-interface
 * callback, and onBackPressed then closes the dialog if it is cancelable and calls the cancel
 * listener. loadingDismiss hides the dialog only while it is showing.
 */
package com.raltalix.cctsjd.custonview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.raltalix.cctsjd.R;

public class EcLoadingDialog extends Dialog {

    private String message;
    private AppsLoadingDialogBackInterfaceListen mAppsLoadingDialogBackInterfaceListen;
    private AppsLoadingDialogListener listener;
    private TextView loadingTextView;

    public EcLoadingDialog(Context context, AppsLoadingDialogListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Leaves the cancel listener null; setListener can add it later.
     */
    public EcLoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public EcLoadingDialog(Context context, int theme,
                            AppsLoadingDialogListener listener) {
        super(context, theme);
        this.listener = listener;
    }

    public void setListener(AppsLoadingDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_loading_dialog);
        loadingTextView = (TextView) findViewById(R.id.loadingTextView);
        // The message is applied only here, when onCreate runs, so a later loadingShow with new
        // text on the same instance keeps the first text.
        loadingTextView.setText(message);
        // Taps outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
    }

    public interface AppsLoadingDialogListener {
        void onCancelLoadingDialog();
    }

    public void loadingShow(String message) {
        // Stored before super.show() so that onCreate, triggered by the first show, can read it.
        this.message = message;
        super.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null != mAppsLoadingDialogBackInterfaceListen) {
                mAppsLoadingDialogBackInterfaceListen.callBack();
            }
        }
        // Passing the event on keeps the default back handling after the callback.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * ClassName AppsLoadingDialogBackInterfaceListen 接口回调dialog被按下
     */
    public interface AppsLoadingDialogBackInterfaceListen {
        public void callBack();
    }

    public void setAppsLoadingDialogBackInterfaceListen(AppsLoadingDialogBackInterfaceListen mAppsLoadingDialogBackInterfaceListen) {
        this.mAppsLoadingDialogBackInterfaceListen =mAppsLoadingDialogBackInterfaceListen;
    }

    public void loadingDismiss() {
        if (isShowing()) {
            super.dismiss();
        }
    }


    @Override
    public void onBackPressed() {
        // super runs first and closes the dialog if it is cancelable, then the cancel listener is
        // told.
        super.onBackPressed();
        if (null != listener) {
            listener.onCancelLoadingDialog();
        }
    }
}
