/*
 * Loading dialog whose message is stored by showLoading and copied into its text view when
 * onCreate runs on the first show. dismiss is overridden to act only while the dialog is showing,
 * and the back key dismisses it.
 */
package com.raltalix.cctsjd.custonview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.raltalix.cctsjd.R;

/**
 * ClassName LoadingDialog 自定义加载框
 */
public class LoadingDialog extends Dialog {

    private String message;
    private TextView tv_text;

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.load_dialog);
        tv_text = (TextView) findViewById(R.id.loading_tv);
        // Set only on the first show, so later showLoading calls on the same instance keep the
        // first message.
        tv_text.setText(message);
        // Taps outside the dialog are ignored.
        setCanceledOnTouchOutside(false);
    }

    public interface CancelListener {
        void CancelLoadingDialog();
    }

    public void showLoading( String message) {
        this.message = message;
        super.show();
    }

    @Override
    public void dismiss() {
        // The guard makes extra dismiss calls, such as from the back key, do nothing once the
        // dialog is hidden.
        if (isShowing()) {
            super.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }
}
