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
 * are handed to the JsListener, each under its own name, on the main thread; touches are reported
 * to the same listener.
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

        void withdrawSuccess();

        void bindSuccess();

        void loginSuccess();

        void logoutSuccess();

        void showGameCenterDlg(String ownerId, String amount, String totalCount, String money, String haveRewardVideo, String callback);

        void hideGameCenterDlg();

        void updateCoinInfo(int gamePopDuration, int goldDuration, int goldNum, String screen);

        void showCoinView(String mention);

        void showExitIcon(String mention);

        void setCloseEnable();

        void closeView();

        void startLanding();

        void closeLanding();

        void notifyAdLoading();

        void refreshByAction(String action);

        void showCancelUser(String title, String content, String url);

        void startCountTimer(long milliSeconds);

        void hideTopBarForGame();

        void setFullScreen(boolean fullScreen);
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

        @JavascriptInterface
        public void withdrawSuccess() {
            runOnListener(() -> jsListener.withdrawSuccess());
        }

        @JavascriptInterface
        public void bindSuccess() {
            runOnListener(() -> jsListener.bindSuccess());
        }

        @JavascriptInterface
        public void loginSuccess() {
            runOnListener(() -> jsListener.loginSuccess());
        }

        @JavascriptInterface
        public void logoutSuccess() {
            runOnListener(() -> jsListener.logoutSuccess());
        }

        @JavascriptInterface
        public void showGameCenterDlg(String ownerId, String amount, String totalCount, String money, String haveRewardVideo, String callback) {
            runOnListener(() -> jsListener.showGameCenterDlg(ownerId, amount, totalCount, money, haveRewardVideo, callback));
        }

        @JavascriptInterface
        public void hideGameCenterDlg() {
            runOnListener(() -> jsListener.hideGameCenterDlg());
        }

        @JavascriptInterface
        public void updateCoinInfo(int gamePopDuration, int goldDuration, int goldNum, String screen) {
            runOnListener(() -> jsListener.updateCoinInfo(gamePopDuration, goldDuration, goldNum, screen));
        }

        @JavascriptInterface
        public void showCoinView(String mention) {
            runOnListener(() -> jsListener.showCoinView(mention));
        }

        @JavascriptInterface
        public void showExitIcon(String mention) {
            runOnListener(() -> jsListener.showExitIcon(mention));
        }

        @JavascriptInterface
        public void setCloseEnable() {
            runOnListener(() -> jsListener.setCloseEnable());
        }

        @JavascriptInterface
        public void closeView() {
            runOnListener(() -> jsListener.closeView());
        }

        @JavascriptInterface
        public void startLanding() {
            runOnListener(() -> jsListener.startLanding());
        }

        @JavascriptInterface
        public void closeLanding() {
            runOnListener(() -> jsListener.closeLanding());
        }

        @JavascriptInterface
        public void notifyAdLoading() {
            runOnListener(() -> jsListener.notifyAdLoading());
        }

        @JavascriptInterface
        public void refreshByAction(String action) {
            runOnListener(() -> jsListener.refreshByAction(action));
        }

        @JavascriptInterface
        public void showCancelUser(String title, String content, String url) {
            runOnListener(() -> jsListener.showCancelUser(title, content, url));
        }

        @JavascriptInterface
        public void startCountTimer(long milliSeconds) {
            runOnListener(() -> jsListener.startCountTimer(milliSeconds));
        }

        @JavascriptInterface
        public void hideTopBarForGame() {
            runOnListener(() -> jsListener.hideTopBarForGame());
        }

        @JavascriptInterface
        public void setFullScreen(boolean fullScreen) {
            runOnListener(() -> jsListener.setFullScreen(fullScreen));
        }
    }
}
