/*
 * Shows the login terms page, which is bundled in the app assets, inside a WebView with JavaScript
 * enabled. A return image closes the screen. The activity registers with the default EventBus
 * while started and unregisters when stopped.
 */
package com.raltalix.cctsjd.member.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.TccBaseActivity;

import de.greenrobot.event.EventBus;

/**
 * Description 登陆条款
 */
public class ClauseActivity extends TccBaseActivity {
    private ImageView img_clauseReturn;
    private WebView clause_webview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vlause);
        initView();
        WebView webView = new WebView(this);

    }

    private void initView() {
        img_clauseReturn = (ImageView) findViewById(R.id.clause_return);
        clause_webview = (WebView) findViewById(R.id.clause_webview);
        WebSettings webSettings = clause_webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        clause_webview.loadUrl("file:///android_asset/important_protocol_chs.html");

        img_clauseReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps the registration tied to the
        // visible period, so a stopped instance is never left registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
