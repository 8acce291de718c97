package com.evveza.adreader.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The app's WebView. Its pages reach the app through the "android" JavaScript object, whose calls
 * are handed to the JsListener on the main thread; touches are reported to the same listener.
 */
public class YYCustomWebView extends WebView {
    public static final String JS_NAME = "android";

    public interface JsListener {
        void share(String trace, int bookId, String bookName, String des, String picUrl);

        void openBookDetail(int bookId);

        void buySucceed(int payBizType);

        void bindAliPay(String aliAuthStr);

        void checkGoBack(boolean show);

        void onTouchMove();

        void onTouchUp();
    }

    public interface CloseBookListener {
        void close();
    }

    public interface PageListener {
        void onPageFinished(String title, boolean canGoBack);

        void onRecvError();

        void onRenderProcessGone();

        void onWebViewProgressChanged(int newProgress);

        void showLoading();
    }

    public interface WebEventListener extends CloseBookListener {
        void onTouchMove();

        void onTouchUp();

        void checkGoBack(boolean show);

        String getTrace();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private JsListener jsListener;

    public YYCustomWebView(Context context) {
        this(context, null);
    }

    public YYCustomWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public YYCustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init(Context context) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        addJavascriptInterface(new Bridge(), JS_NAME);
    }

    public void setJsListener(JsListener jsListener) {
        this.jsListener = jsListener;
    }

    public JsListener getJsListener() {
        return jsListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (jsListener != null) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                jsListener.onTouchMove();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                jsListener.onTouchUp();
            }
        }
        return super.onTouchEvent(event);
    }

    private void runOnListener(Runnable runnable) {
        mainHandler.post(() -> {
            if (jsListener != null) {
                runnable.run();
            }
        });
    }

    /**
     * The methods the web pages call.
     */
    public class Bridge {
        @JavascriptInterface
        public void share(String trace, int bookId, String bookName, String des, String picUrl) {
            runOnListener(() -> jsListener.share(trace, bookId, bookName, des, picUrl));
        }

        @JavascriptInterface
        public void openBookDetail(int bookId) {
            runOnListener(() -> jsListener.openBookDetail(bookId));
        }

        @JavascriptInterface
        public void buySucceed(int payBizType) {
            runOnListener(() -> jsListener.buySucceed(payBizType));
        }

        @JavascriptInterface
        public void bindAliPay(String aliAuthStr) {
            runOnListener(() -> jsListener.bindAliPay(aliAuthStr));
        }

        @JavascriptInterface
        public void checkGoBack(boolean show) {
            runOnListener(() -> jsListener.checkGoBack(show));
        }
    }
}
