package com.raltalix.cctsjd.order.Activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.TccBaseActivity;

/**
 * Small-logistics order details: the web page named by the extra "orderInfoUrl" (TruckFragment).
 */
public class SnallLogisticsOrderInfoActivity extends TccBaseActivity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_snall_logistics_order_info);
        setTitle("订单详情");
        WebView webView = (WebView) findViewById(R.id.snall_logistics_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page, as in the truck order hall.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("orderInfoUrl"));
    }
}
