/*
 * A custom view that loads a fixed web page into a container sized from the screen width. It tints
 * an overlay mask to match the reader's night or skin setting and hides a loading overlay once the
 * page finishes, fails or reaches full progress. It also implements ad container and ad
 * interfaces. Those calls are either passed to AdHelper with this view as the first argument or
 * left empty. setAdPosition picks the mask drawable by the same pattern that initView uses for the
 * reading theme.
 */
package com.evveza.adreader.ui.main.welfare.vip;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.view.webview.YYCustomWebView;
import com.evveza.adreader.view.webview.YYWebViewGroup;
import com.evveza.common.ui.mvp.YLBaseView;
import com.evveza.common.util.Util;

import java.util.List;

import app.page.ad.AdContainer;
import app.page.ad.AdHelper;
import app.module.reader.ad.base.AdResponse;
import app.module.reader.ad.base.BaseAd2;
import app.core.base.util.image.ImageLoader;
import app.reader.exchange.ReadSettingManager;
import app.welfare.bookscreen.BookScreenVipPresenter;

public class BookScreenVipView extends YLBaseView<BookScreenVipPresenter>
        implements AdContainer, YYCustomWebView.PageListener, YYCustomWebView.WebEventListener,
        AdResponse, BaseAd2 {

    /**
     * Registered as the page, web event, trace and close listener, so this view receives the
     * loading callbacks below.
     */
    public YYWebViewGroup webView;
    /**
     * Overlay whose visibility and gradient follow the reading theme, set both in initView and by
     * setAdPosition.
     */
    public FrameLayout maskView;

    public String url;
    private FrameLayout loadingRoot;
    private ImageView loadingImg;

    public BookScreenVipView(Context context) {
        super(context);
    }

    public BookScreenVipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BookScreenVipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(View view) {
        int screenWidth = Util.Size.getScreenWidth();
        View webContainerView = view.findViewById(R.id.sign_container);
        FrameLayout.LayoutParams webContainerLp = (FrameLayout.LayoutParams) webContainerView.getLayoutParams();
        // Height follows the width ratio 0.9167 / 0.7674. For example, a width of 1080 gives 1080
        // × 0.9167 = 990.036, and 990.036 / 0.7674 ≈ 1290.1, which truncates to 1290.
        webContainerLp.height = (int) (screenWidth * 0.9167f / 0.7674d);
        webContainerView.setLayoutParams(webContainerLp);
        url = "https://h5.reader.example/privilegeVIP?YYFullScreen=0&page=read&insertVip=0";
        webView = view.findViewById(R.id.webView);
        webView.setPageListener(this);
        webView.setWebEventListener(this);
        webView.setTraceListener(this);
        webView.setCloseNewBookEvent(this);
        webView.loadUrl(url);
        maskView = view.findViewById(R.id.mask);
        ReadSettingInfo settingInfo = ReadSettingManager.getInstance().getReadSettingInfo();
        // With no settings, the method returns before the loading views are found. loadingRoot
        // then stays null, and every loading callback becomes a no-op because of its null check.
        if (settingInfo == null) {
            return;
        }
        // Night mode takes priority over skin 5. Each gets its own gradient, and any other case
        // hides the mask.
        if (settingInfo.isNight()) {
            maskView.setVisibility(VISIBLE);
            maskView.setBackgroundResource(R.drawable.shape_gradient_screen_vip_night);
        } else if (settingInfo.getSkin() == 5) {
            maskView.setVisibility(VISIBLE);
            maskView.setBackgroundResource(R.drawable.shape_gradient_screen_vip_gray);
        } else {
            maskView.setVisibility(GONE);
        }
        loadingImg = view.findViewById(R.id.loading_img);
        loadingRoot = view.findViewById(R.id.loading_root);
        // Loads the page_loading drawable into the overlay image through ImageLoader.
        ImageLoader.load(view.getContext(), R.drawable.page_loading, loadingImg);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        // Inflates into this view itself, so the layout's children become direct content of this
        // view.
        return inflater.inflate(R.layout.view_book_screen_vip, this);
    }

    @Override
    public void onPageFinished(String url, boolean hasHistory) {
        if (loadingRoot != null) {
            loadingRoot.setVisibility(GONE);
        }
    }

    @Override
    public void onRecvError() {
        if (loadingRoot != null) {
            loadingRoot.setVisibility(GONE);
        }
    }

    @Override
    public void onWebViewProgressChanged(int i) {
        if (i >= 100) {
            if (loadingRoot != null) {
                loadingRoot.setVisibility(GONE);
            }
        }
    }

    @Override
    public void showLoading() {
        if (loadingRoot != null) {
            loadingRoot.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setAdPosition(int type) {
        if (maskView == null) {
            return;
        }
        if (type == 6) {
            maskView.setVisibility(VISIBLE);
            maskView.setBackgroundResource(R.drawable.shape_gradient_screen_vip_night);
        } else if (type == 5) {
            maskView.setVisibility(VISIBLE);
            maskView.setBackgroundResource(R.drawable.shape_gradient_screen_vip_gray);
        } else {
            maskView.setVisibility(GONE);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public View getFullView() {
        // Builds the full view through AdHelper instead of returning this view.
        return AdHelper.getAdView(this);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onTouchMove() {

    }

    @Override
    public void onTouchUp() {

    }

    @Override
    public void onRenderProcessGone() {

    }

    @Override
    public List getIgnoreViews() {
        return AdHelper.emptyList(this);
    }

    @Override
    public void checkGoBack(boolean b) {

    }

    @Override
    public void setAdType(int type) {
    }

    @Override
    public void loadAd(Activity activity, String s, int type) {
        AdHelper.showAdView(this, activity, s, type);
    }

    @Override
    public void setTimeout(int timeout) {

    }

    @Override
    public void showAd(Activity activity, int showTime) {
        AdHelper.requestTaskList(this, activity, showTime);
    }

    @Override
    public void showAdWithCode(Activity activity, int i, String s, int i1) {
        AdHelper.showRewardAd(this, activity, i, s, i1);
    }

    @Override
    public String getTrace() {
        return null;
    }

    @Override
    public void close() {

    }

    @Override
    public void release() {

    }
}
