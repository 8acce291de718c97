package ad.sdk.mediation.platform.api.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.evveza.ad.base.response.app.YYAdAppInfo;

import java.util.ArrayList;
import java.util.List;

import ad.activity.ActivityAdBase;
import ad.core2.AdSdk;
import ad.data.AdTouchHelper;
import ad.data.listener.AdObjectListener;
import ad.sdk.feedad.FeedAd;
import ad.sdk.mediation.platform.api.ApiAdEvents;
import app.ad.request.AdRequest;
import app.config.store.bidding.BidResult;

/**
 * Wraps a feed ad from an API source for an activity slot. The ad renders its own view, so no
 * text, icon, logo or app info is exposed; attaching an activity shows it.
 */
public class ApiActivityAd extends ActivityAdBase<FeedAd, View> {

    public ApiActivityAd(FeedAd nativeAd, AdRequest adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public boolean isValidAd() {
        return true;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getDesc() {
        return null;
    }

    @Override
    public String getButtonText() {
        return null;
    }

    @Override
    public String getWidgetUrl() {
        return null;
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public YYAdAppInfo getAppInfo() {
        return null;
    }

    @Override
    public View getIconView() {
        return null;
    }

    @Override
    public View getExtraView() {
        return null;
    }

    @Override
    public Bitmap getLogoBitmap(Context context) {
        return null;
    }

    @Override
    public void bindViews(View rootView, View clickView, View scrollView, List<View> clickViews,
                          List<View> creativeViews, List<View> onCreativeViews, AdObjectListener listener) {
        super.bindViews(rootView, clickView, scrollView, clickViews, creativeViews, onCreativeViews, listener);
        if (nativeAd == null) {
            return;
        }
        nativeAd.recordImpression(rootView);
        nativeAd.bindView(rootView, clickViews, new ApiAdEvents(this) {
            @Override
            public void onAdClose() {
                ApiActivityAd.this.onAdClose();
            }
        });
    }

    @Override
    public boolean isClicked() {
        if (nativeAd == null) {
            return false;
        }
        return AdSdk.getApiManager().isHuaweiApi(getAdProviderName());
    }

    @Override
    public boolean isClosed() {
        return false;
    }

    @Override
    public void reportEvent(int ecpm, int ecpmType, String adNetWorkName, BidResult result) {
        if (nativeAd == null) {
            return;
        }
        nativeAd.notifyWin(ecpm, ecpmType == 2 ? 2 : 1, adNetWorkName);
    }

    @Override
    public View createView(Context context) {
        if (nativeAd == null) {
            return null;
        }
        return nativeAd.getView(context);
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.onDestroy();
        }
        super.destroy();
    }

    @Override
    public List<String> getImageUrls() {
        List<String> list = new ArrayList<>();
        if (nativeAd != null && nativeAd.getImageUrl() != null) {
            list.add(nativeAd.getImageUrl());
        }
        return list;
    }

    @Override
    public boolean isValid() {
        return nativeAd != null && nativeAd.isValid();
    }

    @Override
    public boolean isInvalidated() {
        if (nativeAd == null) {
            return false;
        }
        return AdSdk.getApiManager().isTrustedChannel(getAdProviderName(), nativeAd.getDspName());
    }

    @Override
    public void pause() {
        if (nativeAd != null) {
            nativeAd.onPause();
        }
    }

    @Override
    public void resume() {
        if (nativeAd != null) {
            nativeAd.onResume();
        }
    }

    @Override
    public void attachView(View adView) {
        AdTouchHelper.onAdViewClicked(this, adView);
    }

    @Override
    public int getSourceType() {
        return nativeAd == null ? 0 : nativeAd.getMaterialHeight();
    }

    @Override
    public int getShowCount() {
        return nativeAd == null ? 0 : nativeAd.getMaterialWidth();
    }

    @Override
    public void notifyShow() {
        AdTouchHelper.onShowStart(this);
    }

    @Override
    public void notifyClick() {
        AdTouchHelper.onShowEnd(this);
    }

    @Override
    public void setCountDown(int countDown) {
        if (nativeAd != null) {
            nativeAd.onBiddingSuccess(countDown);
        }
    }

    @Override
    public int getEcpmStatus() {
        return nativeAd == null ? 0 : nativeAd.getSettlePrice();
    }

    @Override
    public boolean isCountingDown() {
        if (nativeAd == null) {
            return false;
        }
        return nativeAd.getMaterialWidth() <= nativeAd.getMaterialHeight();
    }

    @Override
    public void stopCountDown() {
        AdTouchHelper.onPauseAd(this);
    }

    @Override
    public void onActivityAttached(Activity activity) {
        super.onActivityAttached(activity);
        if (nativeAd == null) {
            return;
        }
        nativeAd.show(activity);
    }
}
