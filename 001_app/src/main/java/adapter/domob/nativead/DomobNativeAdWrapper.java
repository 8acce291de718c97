/*
 * Adapts one Domob native ad to the app's native ad object. Content getters read the SDK's
 * response behind null guards, bidding outcomes are reported back to the SDK, and views are bound
 * so the SDK can track shows and clicks. Once destroy runs, the SDK ad is released and nulled, so
 * from then on every getter that reads it returns null or an empty list. Binding registers
 * interaction only once; a later bind after markReady or handleClose reports the ad as closed
 * instead.
 */
package adapter.domob.nativead;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.platform.interfaces.nativead.DMNativeAd;
import com.evveza.ad.base.response.app.YYAdAppInfo;

import java.util.ArrayList;
import java.util.List;

import app.config.store.bidding.BidResult;
import ad.data.AdTouchHelper;
import ad.data.listener.AdObjectListener;
import ad.data.model.NativeAdObject;
import app.ad.request.AdRequest;

/**
 * Domob 原生广告数据封装
 */
public class DomobNativeAdWrapper extends NativeAdObject<DMNativeAd, View> {

    // 是否已注册交互
    public boolean interactionRegistered = false;
    /**
     * Set by markReady and handleClose and never cleared here. It is read only on a repeat bind,
     * where true makes bindViews report a close.
     */
    public boolean ready = false;

    public DomobNativeAdWrapper(DMNativeAd baiduNativeResponse, AdRequest adSlot) {
        super(baiduNativeResponse, adSlot);
    }


    @Override
    public void reportEvent(int winPrice, int winCode, String remark, BidResult adPriceReportBean) {
        if (nativeAd != null) {
            if (winCode == 2) {
                nativeAd.biddingFailed(winPrice, DMAdBiddingCode.TIMEOUT);
            } else if (winCode == 0) {
                nativeAd.biddingFailed(winPrice, DMAdBiddingCode.BUY_THROUGH_OTHER_CHANNEL);
            } else {
                nativeAd.biddingFailed(winPrice, DMAdBiddingCode.UNKNOWN);
            }

        }
        destroy();
    }

    public void markReady() {
        this.ready = true;
    }

    public void handleClose() {
        markReady();
    }

    @Override
    public void destroy() {
        // Nulling the field makes a second destroy or a later report skip the SDK call, instead of
        // releasing the ad twice.
        if (nativeAd != null) {
            nativeAd.destroy();
            this.nativeAd = null;
        }
        super.destroy();
    }

    @Override
    public YYAdAppInfo getAppInfo() {
        // Returns null when there is no ad or response. Otherwise, name, developer, version and
        // package build the info, and the permission, privacy and introduction URLs plus the size
        // are copied onto it.
        if (nativeAd != null && nativeAd.getNativeResponse() != null) {
            YYAdAppInfo appInfo = new YYAdAppInfo(getAdProviderName(),
                    nativeAd.getNativeResponse().getAppName(), nativeAd.getNativeResponse().getAppDeveloper(),
                    nativeAd.getNativeResponse().getAppVersion(), nativeAd.getNativeResponse().getAppPackageName());
            appInfo.setPermissionsUrl(nativeAd.getNativeResponse().getAppPermissionUrl());
            appInfo.setPrivacyAgreement(nativeAd.getNativeResponse().getAppPrivacyUrl());
            appInfo.setIntroduce(nativeAd.getNativeResponse().getAppIntroductionUrl());
            appInfo.setApkSizeBytes(nativeAd.getNativeResponse().getAppSize());

            return appInfo;
        }
        return null;
    }

    @Override
    public String getDesc() {
        if (nativeAd != null && nativeAd.getNativeResponse() != null) {
            return nativeAd.getNativeResponse().getDesc();
        }
        return null;
    }

    @Override
    public String getIconUrl() {
        if (nativeAd != null && nativeAd.getNativeResponse() != null) {
            return nativeAd.getNativeResponse().getAdLogoUrl();
        }
        return null;
    }

    @Override
    public String getLogoUrl() {
        if (nativeAd != null && nativeAd.getNativeResponse() != null) {
            return nativeAd.getNativeResponse().getAdLogoUrl();
        }
        return null;
    }

    @Override
    public List<String> getImageUrls() {
        // Never returns null. Blank or null URLs are dropped, so a response list of "a", "" and
        // null yields just "a", and a missing list yields an empty one.
        List<String> list = new ArrayList<>();
        if (nativeAd != null && nativeAd.getNativeResponse() != null
                && nativeAd.getNativeResponse().getImgUrlList() != null) {
            List<String> urlList = nativeAd.getNativeResponse().getImgUrlList();
            for (String url : urlList) {
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                list.add(url);
            }
        }
        return list;
    }

    @Override
    public View getIconView() {
        return null;
    }

    @Override
    public String getTitle() {
        if (nativeAd != null && nativeAd.getNativeResponse() != null) {
            return nativeAd.getNativeResponse().getTitle();
        }
        return null;
    }

    @Override
    public boolean isCloseable() {
        return true;
    }

    @Override
    public boolean isValid() {
        // The ad stays valid for 30 × 60 × 1000 = 1,800,000 ms, i.e. 30 minutes after creation. At
        // exactly that age it still counts as valid because the comparison is inclusive.
        return System.currentTimeMillis() - getCreateTime() <= 30 * 60 * 1000;
    }

    @Override
    public String getButtonText() {
        if (nativeAd != null && nativeAd.getNativeResponse() != null) {
            return nativeAd.getNativeResponse().getAdWords();
        }
        return null;
    }

    @Override
    public void pause() {
    }

    @Override
    public boolean isResumed() {
        return true;
    }

    @Override
    public void resume() {
    }

    @Override
    public int getSourceType() {
        return 0;
    }

    @Override
    public int getShowCount() {
        return 1;
    }

    @Override
    public boolean isCountingDown() {
        return false;
    }

    @Override
    public void attachView(View view) {
        AdTouchHelper.onAdViewClicked(this, view);
    }

    @Override
    public void notifyShow() {
        AdTouchHelper.onPauseAd(this);
    }

    @Override
    public Bitmap getLogoBitmap(Context context) {
        return null;
    }

    @Override
    public void notifyClick() {
        AdTouchHelper.onShowStart(this);
    }

    @Override
    public View getExtraView() {
        return null;
    }


    @Override
    public void setCountDown(int countdown) {
        if (nativeAd != null) {
            // Passes the given value to the SDK's bidding-success call, and does nothing once the
            // ad has been destroyed.
            nativeAd.biddingSuccess(countdown);
        }
    }

    @Override
    public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
    }

    @Override
    public String getWidgetUrl() {
        return null;
    }

    @Override
    public boolean isTouchEnabled() {
        return true;
    }

    @Override
    public void bindViews(View container, View click, View skipBtn, List<View> clickViewList, List<View> creativeViewList, List<View> dislikeViews, AdObjectListener listener) {
        // The base binding runs on every call, before the one-time registration below.
        super.bindViews(container, click, skipBtn, clickViewList, creativeViewList, dislikeViews, listener);
        if (!interactionRegistered) {
            // A destroyed wrapper returns here without setting the flag, so nothing is registered
            // for it.
            if (nativeAd == null) return;
            interactionRegistered = true;
            // The container must sit in an Activity context, because its context is cast directly.
            // The SDK's click and show callbacks are passed on to the wrapper's own hooks.
            nativeAd.registerNativeAdInteraction((Activity) container.getContext(), container, clickViewList, new DMNativeAd.NativeAdListener() {
                @Override
                public void onAdClick() {
                    DomobNativeAdWrapper.this.onAdShow2();
                }

                @Override
                public void onAdShow() {
                    DomobNativeAdWrapper.this.onAdLoad();
                }
            });
        } else {
            // Repeat binds only ever signal a close, and only after the ad has been marked ready.
            if (ready) {
                listener.onAdClosed(this);
            }
        }
    }

    @Override
    public View createView(Context context) {
        return null;
    }
}
