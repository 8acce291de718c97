package com.evveza.ad.partner.tanx.feed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.alimm.tanx.core.TanxCoreSdk;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.ad.bean.BidInfo;
import com.alimm.tanx.core.ad.bean.CreativeItem;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;
import com.alimm.tanx.core.ad.view.TanxAdView;
import com.evveza.ad.base.response.app.YYAdAppInfo;

import java.util.ArrayList;
import java.util.List;

import ad.data.AdTouchHelper;
import ad.data.model.NativeAdObject;
import ad.manager2.AdManager;
import ad.tanx.TanxAdUtil;
import ad.tanx.feed.TanxNativeAd;
import app.ad.request.AdRequest;
import app.config.store.bidding.BidResult;

/**
 * A Tanx feed ad: texts and image come from its bid's creative; a won or lost bid is reported
 * back to Tanx. With no ad, getters return "", 0, an empty list or null.
 */
public class TanXFeedObj extends NativeAdObject<ITanxFeedAd, TanxAdView> implements TanxNativeAd {
    /**
     * Tanx creatives stay usable for half an hour after loading.
     */
    private static final long VALID_DURATION = 30 * 60 * 1000L;

    /**
     * Partner data the loader attaches to the ad.
     */
    public String extra = "";

    public TanXFeedObj(ITanxFeedAd nativeAd, AdRequest adSlot) {
        super(nativeAd, adSlot);
    }

    /**
     * The ad type the slot asked for, kept as the ad's style.
     */
    public void setRequestAdType(int requestAdType) {
        setAdStyle(requestAdType);
    }

    public void setExtra(String extra) {
        this.extra = extra == null ? "" : extra;
    }

    private CreativeItem creative() {
        BidInfo bidInfo = nativeAd == null ? null : nativeAd.getBidInfo();
        return bidInfo == null ? null : bidInfo.getCreativeItem();
    }

    /**
     * Binds the feed ad to the card's Tanx view: Tanx reports its show and clicks, which reach the
     * card's listener.
     */
    @Override
    public void bindAdView(TanxAdView adView) {
        if (nativeAd == null) {
            return;
        }
        nativeAd.bindView(adView, new ITanxFeedAd.OnFeedAdListener() {
            @Override
            public void onAdShow() {
                onAdLoad();
            }

            @Override
            public void onAdClicked() {
                onAdShow2();
            }
        });
    }

    @Override
    public TanxAdView createView(Context context) {
        return new TanxAdView(context);
    }

    @Override
    public String getTitle() {
        CreativeItem creative = creative();
        return creative == null || creative.getTitle() == null ? "" : creative.getTitle();
    }

    @Override
    public String getDesc() {
        CreativeItem creative = creative();
        return creative == null || creative.getDescription() == null ? "" : creative.getDescription();
    }

    @Override
    public String getIconUrl() {
        CreativeItem creative = creative();
        return creative == null ? "" : creative.getImgSm();
    }

    @Override
    public List<String> getImageUrls() {
        List<String> urls = new ArrayList<>();
        CreativeItem creative = creative();
        if (creative != null && !TextUtils.isEmpty(creative.getImageUrl())) {
            urls.add(creative.getImageUrl());
        }
        return urls;
    }

    @Override
    public String getButtonText() {
        return isDownload() ? "立即下载" : "查看详情";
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
        CreativeItem creative = creative();
        return creative == null ? "" : creative.getAdvLogo();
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
     * The width of the creative.
     */
    @Override
    public int getShowCount() {
        return TanxAdUtil.getTemplateWidth(nativeAd);
    }

    /**
     * The height of the creative.
     */
    @Override
    public int getSourceType() {
        return TanxAdUtil.getTemplateHeight(nativeAd);
    }

    /**
     * Whether the creative is taller than wide.
     */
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
        return nativeAd != null && System.currentTimeMillis() - createTime < VALID_DURATION;
    }

    /**
     * Reports the won bid to Tanx; the price is not part of a win notice.
     */
    @Override
    public void setCountDown(int winPrice) {
        sendBiddingResult(true, 0);
    }

    /**
     * Reports the lost bid, with the winning price, to Tanx.
     */
    @Override
    public void reportEvent(int winPrice, int lossCode, String winAd, BidResult bidResult) {
        sendBiddingResult(false, winPrice);
    }

    private void sendBiddingResult(boolean won, int price) {
        if (nativeAd == null) {
            return;
        }
        TanxBiddingInfo biddingInfo = nativeAd.getBiddingInfo();
        if (biddingInfo == null) {
            return;
        }
        biddingInfo.setBidResult(won);
        if (!won) {
            biddingInfo.setWinPrice(price);
        }
        nativeAd.setBiddingResult(biddingInfo);
        List<ITanxFeedAd> ads = new ArrayList<>();
        ads.add(nativeAd);
        TanxCoreSdk.getSDKManager().createRequestLoader(AdManager.getContext2()).biddingResult(ads, result -> {
        });
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }
}
