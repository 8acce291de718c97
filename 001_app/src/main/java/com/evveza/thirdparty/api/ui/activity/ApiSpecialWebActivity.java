package com.evveza.thirdparty.api.ui.activity;

import android.content.Context;

/**
 * The landing page of an API ad; unlike {@link ApiWebActivity} any non-web link in the page,
 * such as an app's deep link, leaves the page for the app it names.
 */
public class ApiSpecialWebActivity extends ApiWebActivity {

    public static void start(Context context, String url, String provider) {
        start(context, url, provider, ApiSpecialWebActivity.class);
    }

    @Override
    protected boolean handleUrl(String url) {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            return false;
        }
        openOutside(url);
        if (webView != null && !webView.canGoBack()) {
            finish();
        }
        return true;
    }
}
