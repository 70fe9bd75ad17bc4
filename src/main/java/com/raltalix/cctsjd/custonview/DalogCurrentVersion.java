/*
 * Version dialog that shows a message, a version name and yes/no text views whose labels and click
 * listeners the caller supplies. The views are found in onCreate, which runs on the first show, so
 * every setter needs show() to have been called first. The back key dismisses it through
 * dismissss, and setVisibilityCancel can hide the no button.
 */
package com.raltalix.cctsjd.custonview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.raltalix.cctsjd.R;

/**
 * ClassName DalogCurrentVersion
 */
public class DalogCurrentVersion extends Dialog {

    private TextView messageView;
    private TextView tv_versionname;
    private TextView buttonYes;
    private TextView buttonNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dalog_current_version);
        messageView = (TextView)findViewById(R.id.currentVersion_text);
        buttonYes = (TextView)findViewById(R.id.currentVersion_yes);
        buttonNo = (TextView)findViewById(R.id.currentVersion_no);
        tv_versionname = (TextView)findViewById(R.id.current_version_tv_versionname);
    }

    public DalogCurrentVersion(Context context) {
        super(context, R.style.dialog_not_fullscreen);
    }

    public void setMessage(int rid) {
        messageView.setText(rid);
    }
    public void setMessage(String message) {
        messageView.setText(message);
    }
    public void setVersionName(int rid) {
        tv_versionname.setText(rid);
    }
    public void setVersionName(String message) {
        tv_versionname.setText(message);
    }
    
    /**
     * Uses GONE rather than INVISIBLE, so the hidden button gives up its space in the layout.
     */
    public void setVisibilityCancel(boolean isShow){
    	if (isShow) {
			buttonNo.setVisibility(View.VISIBLE);
		}else{
			buttonNo.setVisibility(View.GONE);
		}
    }
    public void setPositiveButton(String text, View.OnClickListener listener) {
        buttonYes.setText(text);
        buttonYes.setOnClickListener(listener);
    }
    public void setNegativeButton(String text, View.OnClickListener listener) {
        buttonNo.setText(text);
        // These listeners do not dismiss the dialog themselves; the caller decides, for example by
        // calling dismissss.
        buttonNo.setOnClickListener(listener);
    }
    /**
     * Dismisses only while showing, so repeated calls do nothing.
     */
    public void dismissss() {
        if(isShowing()){
    	dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key dismisses the dialog here, and the event still goes on to the default
        // handling below.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissss();
        }
        return super.onKeyDown(keyCode, event);
    }
}
