package com.evveza.ad.partner.galtedor.feed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.evveza.ad.base.response.app.YYAdAppInfo;
import com.evveza.common.YYLog;
import com.galtedor.adsdk.nativ.NativeAdData;

import java.util.ArrayList;
import java.util.List;

import ad.data.AdTouchHelper;
import ad.data.listener.AdObjectListener;
import ad.data.model.NativeAdObject;
import app.ad.maple.GaltedorAdUtils;
import app.ad.request.AdRequest;
import app.config.store.bidding.BidResult;

/**
 * A Galtedor feed ad: its title and action label come from the SDK material. With no ad, getters
 * return "", 0, an empty list or null.
 */
public class MLFeedObj extends NativeAdObject<NativeAdData, FrameLayout> {
    private static final String TAG = "MLFeedObj";

    public MLFeedObj(NativeAdData nativeAd, AdRequest adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public FrameLayout createView(Context context) {
        return new FrameLayout(context);
    }

    @Override
    public String getTitle() {
        return nativeAd == null || nativeAd.getTitle() == null ? "" : nativeAd.getTitle();
    }

    @Override
    public String getDesc() {
        return "";
    }

    @Override
    public String getIconUrl() {
        return "";
    }

    @Override
    public List<String> getImageUrls() {
        return new ArrayList<>();
    }

    @Override
    public String getButtonText() {
        if (nativeAd == null) {
            return "";
        }
        String text = GaltedorAdUtils.getActionText(nativeAd);
        return text == null ? "" : text;
    }

    @Override
    public String getWidgetUrl() {
        return "";
    }

    @Override
    public View getExtraView() {
        return null;
    }

    @Override
    public View getIconView() {
        return null;
    }

    @Override
    public String getLogoUrl() {
        return "";
    }

    @Override
    public Bitmap getLogoBitmap(Context context) {
        return null;
    }

    @Override
    public YYAdAppInfo getAppInfo() {
        return null;
    }

    /**
     * The width of the material; the SDK gives none.
     */
    @Override
    public int getShowCount() {
        return 0;
    }

    /**
     * The height of the material; the SDK gives none.
     */
    @Override
    public int getSourceType() {
        return 0;
    }

    @Override
    public boolean isCountingDown() {
        return getShowCount() < getSourceType();
    }

    @Override
    public void pause() {
        AdTouchHelper.onPauseAd(this);
    }

    @Override
    public void resume() {
        AdTouchHelper.onShowStart(this);
    }

    @Override
    public boolean isValid() {
        return nativeAd != null && System.currentTimeMillis() - createTime < GaltedorAdUtils.getLongTimeoutMillis();
    }

    /**
     * The base binding runs first; the SDK then reports the card's show and the taps on its click
     * views.
     */
    @Override
    public void bindViews(View rootView, View videoView, View buttonView, List<View> clickViews,
                          List<View> creativeViews, List<View> downloadViews, AdObjectListener listener) {
        super.bindViews(rootView, videoView, buttonView, clickViews, creativeViews, downloadViews, listener);
        if (nativeAd == null || rootView == null) {
            return;
        }
        nativeAd.bindView(rootView, clickViews, new NativeAdData.NativeEventListener() {
            @Override
            public void onADExposed() {
                onAdLoad();
            }

            @Override
            public void onADClicked() {
                onAdShow2();
            }
        });
    }

    /**
     * Galtedor takes no bidding notice, so a won bid is only logged.
     */
    @Override
    public void setCountDown(int winPrice) {
        YYLog.logD(TAG, "bid won, ecpm " + getEcpm());
    }

    /**
     * Galtedor takes no loss notice, so a lost bid is only logged.
     */
    @Override
    public void reportEvent(int winPrice, int lossCode, String winAd, BidResult bidResult) {
        YYLog.logD(TAG, "bid lost to " + winAd + " at " + winPrice + ", code " + lossCode);
    }
}
