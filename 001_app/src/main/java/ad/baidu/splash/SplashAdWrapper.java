/*
 * Adapts a Baidu SplashAd to the app's AbstractSplashAd so shared splash code can report bidding
 * results, show the ad in a container, hand off to the next screen and release the ad. Bidding
 * losses and wins go back to the SDK with parameter maps built the same way as in the rewarded
 * wrapper. show2 and destroy call into the SDK around the base class: show2 runs the base step
 * first, while destroy releases the SDK ad first. Touch hooks delegate to AdTouchHelper, and
 * several state queries return fixed values.
 */
package ad.baidu.splash;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.SplashAd;
import com.google.gson.Gson;
import com.evveza.common.YYLog;

import java.util.LinkedHashMap;

import app.config.store.bidding.BidResult;
import ad.data.AdTouchHelper;
import ad.data.splash.AbstractSplashAd;
import ad.data.splash.SplashAdListener;
import app.ad.request.AdRequest;
import ad.platform.baidu.BaiduAdUtils;

public class SplashAdWrapper extends AbstractSplashAd<SplashAd> {

    public SplashAdWrapper(SplashAd nativeAd, AdRequest adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public void reportEvent(int price, int code, String winAd, BidResult biddingReportBean) {
        // With no wrapped ad, this returns early. adn is added only for a non-empty winner name,
        // and ad_time is in whole seconds, so 5,999 ms becomes 5.
        if (nativeAd == null) return;

        LinkedHashMap<String,Object> params = new LinkedHashMap<>();
        params.put("ecpm", price);
        if (!TextUtils.isEmpty(winAd)) {
            params.put("adn", BaiduAdUtils.getPlatformCode(winAd));
        }
        params.put("ad_time", System.currentTimeMillis() / 1000);
        // The same reason string goes to biddingFail both as its first argument and inside the
        // map.
        String reason = BaiduAdUtils.getErrorCode(code);
        params.put("reason", reason);
        params.put("is_s", "0");
        params.put("is_c", "0");
        nativeAd.biddingFail(reason, params);
        YYLog.logD("BdReport", "百度竞败，上报数据：" + new Gson().toJson(params));
    }

    @Override
    public void setCountDown(int secondToFinish) {
        if (nativeAd == null) return;

        LinkedHashMap<String,Object> params = new LinkedHashMap<>();
        // The price goes to the SDK as a string, in the map and as the first argument, so 350
        // becomes "350".
        params.put("ecpm", String.valueOf(secondToFinish));
        params.put("ad_time", System.currentTimeMillis() / 1000);
        nativeAd.biddingSuccess(String.valueOf(secondToFinish), params);
        YYLog.logD("BdReport", "百度竞胜，排名第二的价格：" + secondToFinish + " 上报数据：" + new Gson().toJson(params));
    }

    @Override
    public void startIntentAndFinish(Intent intent, Activity activity) {
        if (nativeAd == null) return;
        // The SDK receives the intent together with a callback that finishes the given activity.
        nativeAd.finishAndJump(intent, activity::finish);
    }

    @Override
    public void destroy() {
        // The SDK ad is released before the base class tears down its own state.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * isClicked and isCountingDown always return true, and getSourceType and getShowCount always
     * return 0.
     */
    @Override
    public boolean isClicked() {
        return true;
    }

    // The ad expires 20 minutes after it was created.
    @Override
    public boolean isValid() {
        // The limit is 1,200,000 ms and the comparison is strict, so an ad exactly 20 minutes old
        // is no longer valid.
        return System.currentTimeMillis() - getAdObject().getCreateTime() < 20 * 60 * 1000;
    }

    @Override
    public int getSourceType() {
        return 0;
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);
    }

    @Override
    public void show2(ViewGroup viewGroup, SplashAdListener adListener) {
        // The base step runs first with the container and listener. The SDK ad then renders into
        // that same container, unless there is no wrapped ad.
        super.show2(viewGroup, adListener);
        if (nativeAd == null) return;
        nativeAd.show(viewGroup);
    }

    @Override
    public void notifyShow() {
        AdTouchHelper.onPauseAd(this);
    }

    @Override
    public void notifyClick() {
        AdTouchHelper.onShowStart(this);
    }

    @Override
    public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
    }

    @Override
    public boolean isCountingDown() {
        return true;
    }

    @Override
    public int getShowCount() {
        return 0;
    }
}
