package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelvavik.fusionsdk.activity.AdDelegate;

// Shows the landing page of an ad (the data of the host activity's intent)
public class PrimaryAdDelegate implements AdDelegate {
    private WebView webView;

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        Intent intent = activity.getIntent();
        String url = intent != null ? intent.getDataString() : null;
        if (TextUtils.isEmpty(url)) {
            activity.finish();
            return;
        }
        webView = new WebView(activity);
        webView.setWebViewClient(new WebViewClient());
        activity.setContentView(webView);
        webView.loadUrl(url);
    }

    @Override
    public boolean onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }
}
