// Stand-in for JD's landing page: a web view that opens the url it is started with.
package com.jd.ad.sdk.bl.adinteraction.deeplink;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class JADWebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
