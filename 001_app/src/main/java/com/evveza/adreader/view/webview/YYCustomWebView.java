package com.evveza.adreader.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class YYCustomWebView extends WebView {

    public YYCustomWebView(Context context) {
        this(context, null);
    }

    public YYCustomWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YYCustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
    }

    public interface CloseBookListener {
    }

    public interface JsListener {
    }

    public interface PageListener {
    }

    public interface WebEventListener {
    }
}
