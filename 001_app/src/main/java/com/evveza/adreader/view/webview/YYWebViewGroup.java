package com.evveza.adreader.view.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evveza.adreader.R;

/**
 * A YYCustomWebView with the error view over it. Loads the app's web pages, passes page events to
 * the page listener and touch/back events to the web event listener, and lets the host run
 * JavaScript in the page.
 */
public class YYWebViewGroup extends FrameLayout {
    private YYCustomWebView mWebView;
    public LinearLayout errorLayout;
    private YYCustomWebView.PageListener pageListener;
    private YYCustomWebView.WebEventListener webEventListener;
    private YYCustomWebView.CloseBookListener closeBookListener;
    private YYCustomWebView.WebEventListener traceListener;
    private String url;
    private boolean loadFailed;

    public YYWebViewGroup(Context context) {
        this(context, null);
    }

    public YYWebViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YYWebViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mWebView = new YYCustomWebView(context);
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        errorLayout = new LinearLayout(context);
        errorLayout.setOrientation(LinearLayout.VERTICAL);
        errorLayout.setGravity(Gravity.CENTER);
        errorLayout.setBackgroundColor(0xFFFFFFFF);
        TextView errorText = new TextView(context);
        errorText.setText(R.string.web_load_error);
        errorLayout.addView(errorText);
        errorLayout.setVisibility(GONE);
        errorLayout.setOnClickListener(v -> {
            if (pageListener != null) {
                pageListener.showLoading();
            } else {
                refresh();
            }
        });
        addView(errorLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                loadFailed = false;
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                if (loadFailed) {
                    return;
                }
                errorLayout.setVisibility(GONE);
                if (pageListener != null) {
                    pageListener.onPageFinished(view.getTitle(), view.canGoBack());
                }
                if (webEventListener != null) {
                    webEventListener.checkGoBack(view.canGoBack());
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    loadFailed = true;
                    errorLayout.setVisibility(VISIBLE);
                    if (pageListener != null) {
                        pageListener.onRecvError();
                    }
                }
            }

            @Override
            public boolean onRenderProcessGone(WebView view, android.webkit.RenderProcessGoneDetail detail) {
                if (pageListener != null) {
                    pageListener.onRenderProcessGone();
                }
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (pageListener != null) {
                    pageListener.onWebViewProgressChanged(newProgress);
                }
            }
        });
        mWebView.addJavascriptInterface(new BookBridge(), "androidBook");
        mWebView.setOnTouchListener((v, event) -> {
            if (webEventListener != null) {
                if (event.getAction() == android.view.MotionEvent.ACTION_MOVE) {
                    webEventListener.onTouchMove();
                } else if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                    webEventListener.onTouchUp();
                }
            }
            return false;
        });
    }

    public YYCustomWebView getmWebView() {
        return mWebView;
    }

    public YYCustomWebView getWebView() {
        return mWebView;
    }

    public void setWebListener(YYCustomWebView.JsListener listener) {
        mWebView.setJsListener(listener);
    }

    public void setPageListener(YYCustomWebView.PageListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setWebEventListener(YYCustomWebView.WebEventListener webEventListener) {
        this.webEventListener = webEventListener;
    }

    public void setTraceListener(YYCustomWebView.WebEventListener traceListener) {
        this.traceListener = traceListener;
    }

    public void setCloseNewBookEvent(YYCustomWebView.CloseBookListener closeBookListener) {
        this.closeBookListener = closeBookListener;
    }

    /**
     * Loads the page, adding the host's trace to it when a trace listener is set.
     */
    public void loadUrl(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl)) {
            return;
        }
        String target = pageUrl;
        if (traceListener != null && !TextUtils.isEmpty(traceListener.getTrace())) {
            target = Uri.parse(pageUrl).buildUpon().appendQueryParameter("trace", traceListener.getTrace()).toString();
        }
        url = pageUrl;
        errorLayout.setVisibility(GONE);
        mWebView.loadUrl(target);
    }

    /**
     * Runs JavaScript; a plain URL (no "javascript:" prefix) is loaded as the page instead.
     */
    public void evalJs(String js) {
        if (TextUtils.isEmpty(js)) {
            return;
        }
        if (js.startsWith("javascript:")) {
            mWebView.evaluateJavascript(js.substring("javascript:".length()), null);
        } else {
            loadUrl(js);
        }
    }

    public void evalJsWithCallback(String js, ValueCallback<String> callback) {
        String script = js.startsWith("javascript:") ? js.substring("javascript:".length()) : js;
        mWebView.evaluateJavascript(script, callback);
    }

    public String getUrl() {
        String current = mWebView.getUrl();
        return TextUtils.isEmpty(current) ? url : current;
    }

    public boolean isTitleHidden() {
        String current = getUrl();
        return current != null && current.contains("YYFullScreen=1");
    }

    public boolean canGoBack() {
        return mWebView.canGoBack();
    }

    public void goBackSteps(int steps) {
        if (mWebView.canGoBackOrForward(steps)) {
            mWebView.goBackOrForward(steps);
        }
    }

    public void refresh() {
        errorLayout.setVisibility(GONE);
        if (TextUtils.isEmpty(mWebView.getUrl())) {
            loadUrl(url);
        } else {
            mWebView.reload();
        }
    }

    public void refreshAfterPay() {
        evalJs("javascript:refreshAfterPay()");
        refresh();
    }

    public void syncLoginState() {
        evalJs("javascript:syncLoginState()");
    }

    public void resetView() {
        errorLayout.setVisibility(GONE);
        mWebView.scrollTo(0, 0);
    }

    public void closeBook() {
        if (closeBookListener != null) {
            closeBookListener.close();
        }
    }

    public void pauseWeb() {
        mWebView.onPause();
    }

    public void resumeWeb() {
        mWebView.onResume();
    }

    public void pauseTimers() {
        mWebView.pauseTimers();
    }

    public void resumeTimers() {
        mWebView.resumeTimers();
    }

    public void release() {
        removeView(mWebView);
        mWebView.setJsListener(null);
        pageListener = null;
        webEventListener = null;
        closeBookListener = null;
        traceListener = null;
    }

    /**
     * The "androidBook" object lets a page close the book page it is shown on.
     */
    public class BookBridge {
        @JavascriptInterface
        public void closeBook() {
            post(YYWebViewGroup.this::closeBook);
        }
    }
}
