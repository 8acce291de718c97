/*
 * Base for ad sources that load ads over HTTP. Each ad callback except onVolumeChanged reports
 * error -100815 to its listener by default, so a subclass answers only the ad types it overrides.
 * A load first builds a BidConfig through buildBridgeRequest. It then builds a typed request
 * through the abstract buildRequest and adds headers from buildHeaders. A volume set through
 * onVolumeChanged feeds every later bid config. A per-key expiry kept in the key-value store backs
 * the optional time limit.
 */
package app.ad.provider;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evveza.common.database.YYKv;

import java.util.HashMap;
import java.util.Map;

import ad.core2.AppEnv;
import app.bid.model.BidConfig;
import ad.sdk.feedad.FeedAdLoadListener;
import ad.sdk.insertad.InsertAdLoadListener;
import ad.sdk.nativead.NativeAdLoadListener;
import ad.sdk.rewardad.RewardAdLoadListener2;
import app.ad.thirdparty.api.bridge.splash.SplashAdListener;
import app.ad.api.core.reader.AdConfigReader;
import ad.core.callback.AdRequest;
import ad.core.callback.VideoAdListener;
import app.bid.base.BaseRequest;

import support.annotation.nullness.NonNullAnnotation;

public abstract class BaseAdProvider<T extends BaseRequest> implements VideoAdListener {
    public String cpId;
    /**
     * These multiplier fields default to 1.0 and are read back through their getters whenever a
     * bid config is built.
     */
    public float biddingRatio = 1.0f;
    public float ecpmRatio = 1.0f;
    public float volume = 1.0f;

    public BaseAdProvider(String cpId) {
        this.cpId = cpId;
    }

    @Override
    public void onAdLoaded(Context context, AdRequest slotApi, @NonNullAnnotation FeedAdLoadListener listener) {
        listener.onError(-100815, "not rewrite function");
    }

    @Override
    public void onAdShown(Context context, AdRequest slotApi, @NonNull InsertAdLoadListener listener) {
        listener.onError(-100815, "not rewrite function");
    }

    @Override
    public void onAdClicked(Context context, AdRequest slotApi, @NonNull NativeAdLoadListener listener) {
        listener.onError(-100815, "not rewrite function");
    }

    @Override
    public void onAdClosed(Context context, AdRequest slotApi, @NonNullAnnotation NativeAdLoadListener listener) {
        listener.onError(-100815, "not rewrite function");
    }

    @Override
    public void onVolumeChanged(float level) {
        // Kept here for the next buildBridgeRequest, which passes it to setPercent, and also
        // pushed to AdConfigReader under this cpId.
        volume = level;
        AdConfigReader.updatePercent(cpId, level);
    }

    @Override
    public void onAdProgress(Context context, AdRequest slotApi, int duration, @NonNullAnnotation SplashAdListener splashAdListener) {
        splashAdListener.onError(-100815, "not rewrite function");
    }

    @Override
    public void onAdSkipped(Context context, AdRequest slotApi, @NonNull NativeAdLoadListener listener) {
        listener.onError(-100815, "not rewrite function");
    }

    @Override
    public void onAdError(Context context, AdRequest slotApi, @NonNull RewardAdLoadListener2 listener) {
        listener.onError(-100815, "not rewrite function");
    }

    /**
     * Returns the builder unbuilt, so a caller can still change it before calling build.
     * adPanelType becomes the place, and requestType is taken from the slot.
     */
    public BidConfig.Builder buildBridgeRequest(int adPanelType, AdRequest slotApi) {
        return new BidConfig.Builder()
                .setPercent(volume)
                .setEcpmPercent(getBiddingRatio())
                .setWindPercent(getEcpmRatio())
                .setPlace(adPanelType)
                .setRequestType(slotApi.requestType)
                .setBivalence(getRequestId());
    }

    /**
     * 请求广告url
     */
    public abstract String getBaseUrl();

    public abstract String getTestUrl();

    public String getRequestUrl() {
        return AppEnv.isRelease() ? getTestUrl() : getBaseUrl();
    }

    public float getBiddingRatio() {
        return biddingRatio;
    }

    public float getEcpmRatio() {
        return ecpmRatio;
    }

    public abstract boolean isLimitEnabled();

    @Override
    public boolean getRequestId() {
        return false;
    }

    /**
     * Empty by default, and a fresh map on each call, so a subclass or caller can add to it
     * without affecting other requests.
     */
    public Map<String, String> buildHeaders(AdRequest slotApi, BidConfig bridgeSlot) {
        return new HashMap<>();
    }

    public abstract T buildRequest(AdRequest slotApi, BidConfig bridgeSlot);

    public boolean isWithinTimeLimit(String key) {
        if (isLimitEnabled()) {
            // The 0 default means a key with no stored expiry counts as outside the limit, since
            // the current time is always past 0. With limits disabled, the store is not read at
            // all.
            long time = YYKv.getLongValueWithID("yyad_kv_id", key, 0L);
            if (System.currentTimeMillis() <= time) {
                return true;
            }
        }

        return false;
    }

    /**
     * Stores an absolute expiry, not a duration. With time 60000, the key counts as within its
     * limit for the next minute, because isWithinTimeLimit compares the current time against this
     * stored value.
     */
    public void setTimeLimit(String key, long time) {
        YYKv.putLongValueWithID("yyad_kv_id", key, System.currentTimeMillis() + time);
    }
}
