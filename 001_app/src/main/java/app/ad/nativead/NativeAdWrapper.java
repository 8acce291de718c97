/*
 * Adapts an SDK FeedAd to the app's ActivityAdBase and NativeAdBase contract so the rest of the
 * app can render, track and bid with it. Most methods forward to the wrapped nativeAd and return
 * false, 0 or null when it is null. The text, icon and app-info getters return null in every case,
 * so content comes from createView or getImageUrls. bindClickViews routes SDK events back: it
 * records an impression and registers a FeedAdListener whose callbacks call the base class's
 * lifecycle hooks. Touch and show notifications go to AdTouchHelper rather than to the SDK ad.
 */
package app.ad.nativead;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.evveza.ad.base.response.app.YYAdAppInfo;

import java.util.ArrayList;
import java.util.List;

import ad.data.AdTouchHelper;
import ad.activity.ActivityAdBase;
import ad.data.listener.AdObjectListener;
import ad.core.app.base.request.AdSlot;
import zd.z1.z0.zg.zl.nativeapi.NativeAdBase;
import app.config.store.bidding.BidResult;
import ad.core2.AdSdk;
import ad.sdk.feedad.FeedAd;
import ad.sdk.feedad.FeedAdListener;

public class NativeAdWrapper extends ActivityAdBase<FeedAd, View> implements NativeAdBase {

    public NativeAdWrapper(FeedAd nativeAd, AdSlot slot) {
        super(nativeAd, slot);
    }

    /**
     * Always true, whatever the SDK ad's state; the SDK-side check is isValid.
     */
    @Override
    public boolean isValidAd() {
        return true;
    }

    /**
     * This and the following text, URL and app-info getters always return null, so callers must
     * tolerate null values.
     */
    @Override
    public String getAdSourceName() {
        return null;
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
    public String getCallToAction() {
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
    public void bindClickViews(View adViewGroup, View skipBtn, View countDownView, List<View> clickViews, List<View> creativeViews, List<View> downloadViews, final AdObjectListener listener) {
        // The base class binds the views first, so its setup still happens when the SDK ad is
        // null.
        super.bindClickViews(adViewGroup, skipBtn, countDownView, clickViews, creativeViews, downloadViews, listener);
        if (nativeAd == null) {
            return;
        }
        // An impression is recorded on the root view as soon as views are bound; exposure is
        // reported separately through onAdExposed.
        nativeAd.recordImpression(adViewGroup);
        nativeAd.bindView(adViewGroup, clickViews, new FeedAdListener() {
            @Override
            public void onAdExposed() {
                NativeAdWrapper.this.onAdExposure();
            }

            @Override
            public void onAdDestroy() {
                NativeAdWrapper.this.onAdDestroyed();
            }

            @Override
            public void onAdPause() {
                NativeAdWrapper.this.onAdPaused();
            }

            @Override
            public void onAdClose() {
                NativeAdWrapper.this.onAdClose();
            }

            @Override
            public void onStartDownload() {
                NativeAdWrapper.this.onDownloadStarted();
            }

            // Download progress, finish and failure are received but not forwarded; only the
            // download start reaches the base class.
            @Override
            public void onDownloadProgress(int progress) {

            }

            @Override
            public void onDownloadFinished() {

            }

            @Override
            public void onDownloadFailed() {

            }

            @Override
            public void onAdError(int code, String message) {
                NativeAdWrapper.this.onAdFailed(code, message);
            }

            @Override
            public void onAdClick() {
                // The click extra is copied onto the ad info before onAdClicked so that click
                // handlers can read it. Any exception is printed and swallowed, which also skips
                // onAdClicked.
                try {
                    if (NativeAdWrapper.this.nativeAd != null) {
                        getAdInfo().getExtra().clickExtra = nativeAd.getClickExtra();
                    }
                    NativeAdWrapper.this.onAdClicked();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public View getIconView() {
        return null;
    }

    @Override
    public View getAdChoiceView() {
        return null;
    }

    @Override
    public Bitmap getAdChoiceBitmap(Context context) {
        return null;
    }

    @Override
    public boolean isNative() {
        return true;
    }

    @Override
    public boolean isClicked() {
        if (nativeAd == null) {
            return false;
        }
        // Click state is looked up in the SDK by this wrapper's provider name, not read from the
        // ad object.
        return AdSdk.getApiManager()
                .isAdClicked(getAdProviderName());
    }

    @Override
    public boolean isClosed() {
        return false;
    }

    @Override
    public void reportEvent(int ecpm, int type, String tag, BidResult bidder) {
        if (nativeAd == null) {
            return;
        }
        // Bid results map type 0 to code 2 and any other type to code 1, passing the eCPM and tag
        // through unchanged.
        if (type == 0) {
            nativeAd.sendBiddingResult(ecpm, 2, tag);
        } else {
            nativeAd.sendBiddingResult(ecpm, 1, tag);
        }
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
        // The SDK ad is destroyed before the base class tears down its own state.
        if (nativeAd != null) {
            nativeAd.onDestroy();
        }
        super.destroy();
    }

    @Override
    public List<String> getImageUrls() {
        // Returns at most one URL. A missing image gives an empty list, while a missing ad gives
        // null.
        if (nativeAd == null) {
            return null;
        }
        String url = nativeAd.getImageUrl();
        List<String> list = new ArrayList<String>();
        if (url != null) {
            list.add(url);
        }
        return list;
    }

    @Override
    public boolean isValid() {
        if (nativeAd == null) {
            return false;
        }
        return nativeAd.isValid();
    }

    @Override
    public boolean isInvalidated() {
        if (nativeAd == null) {
            return false;
        }
        // Invalidation is checked in the SDK with both this wrapper's provider name and the ad's
        // own provider name.
        return AdSdk.getApiManager()
                .isAdInvalidated(getAdProviderName(), nativeAd.getAdProviderName());
    }

    @Override
    public void pause() {
        if (nativeAd == null) {
            return;
        }
        nativeAd.onPause();
    }

    @Override
    public void resume() {
        if (nativeAd == null) {
            return;
        }
        nativeAd.onResume();
    }

    @Override
    public void attachView(View clickView) {
        AdTouchHelper.onAdViewClicked(this, clickView);
    }

    @Override
    public int getSourceType() {
        if (nativeAd == null) {
            return 0;
        }
        return nativeAd.getSourceType();
    }

    /**
     * notifyShow, notifyClick and stopCountDown call AdTouchHelper's onPauseAd, onShowStart and
     * onShowEnd respectively, and attachView calls onAdViewClicked. None of these touch the SDK
     * ad.
     */
    @Override
    public void notifyShow() {
        AdTouchHelper.onPauseAd(this);
    }

    @Override
    public int getShowCount() {
        if (nativeAd == null) {
            return 0;
        }
        return nativeAd.getShowCount();
    }

    @Override
    public void notifyClick() {
        AdTouchHelper.onShowStart(this);
    }

    @Override
    public void setCountDown(int time) {
        if (nativeAd == null) {
            return;
        }
        nativeAd.setCountDown(time);
    }

    @Override
    public int getEcpmStatus() {
        if (nativeAd == null) {
            return 0;
        }
        return nativeAd.getEcpmStatus();
    }

    @Override
    public boolean isCountingDown() {
        if (nativeAd == null) {
            return false;
        }
        // True while the show count is below the source type; e.g. show count 1 with source type 3
        // gives true, and 3 with 3 gives false. With no ad it is false.
        return nativeAd.getShowCount() < nativeAd.getSourceType();
    }

    @Override
    public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
    }

    @Override
    public void onActivityAttached(Activity activity) {
        // The base class records the activity first; the SDK ad is then shown in that activity.
        super.onActivityAttached(activity);
        if (nativeAd == null) {
            return;
        }
        nativeAd.show(activity);
    }

}
