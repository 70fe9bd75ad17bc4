/*
 * Shows the page at the clickUrl that StartPageActivity saved under "startPage", with JavaScript
 * turned on. Links that are followed load inside this same WebView.
 */
package com.raltalix.startpage.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.raltalix.startpage.R;
import com.raltalix.startpage.data.StartPagePreferences;

public class StartPageWebActivity extends StartPageBaseActivity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startpage_webview);
        initView();
    }
    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        webView = getView(R.id.start_page_webview);
        webView.getSettings().setJavaScriptEnabled(true);//设置webview支持javascript脚本
        // It reads the same key that StartPageActivity checks before opening this screen, so the
        // value here is not "-1" when the activity is opened by that tap.
        String clickUrl = (String) StartPagePreferences.readConfig(StartPageWebActivity.this, "startPage", "clickUrl", null, 5);
        webView.loadUrl(clickUrl);

        // Set after loadUrl, but before any navigation from the page, so later link clicks reach
        // HelloWebViewClient.
        webView.setWebViewClient(new HelloWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
    }
    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every followed link inside this
            // WebView, so no other app is opened for it.
            view.loadUrl(url);
            return true;
        }
    }
}
