/*
 * Adapts a Baidu RewardVideoAd to the app's RewardAdObject so shared ad code can report bidding
 * results, show the ad and query its state. Bidding outcomes go back to the SDK. reportEvent sends
 * a loss with a reason and timing map, and setCountDown sends a win with the given price.
 * loadReward runs the base class step first and then shows the SDK ad. Touch hooks delegate to
 * AdTouchHelper, and several state queries return fixed values.
 */
package ad.baidu.rewardvideo;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.google.gson.Gson;
import com.evveza.common.YYLog;

import java.util.LinkedHashMap;

import app.config.store.bidding.BidResult;
import ad.data.AdTouchHelper;
import ad.reward2.RewardAdObject;
import ad.reward2.RewardListener;
import app.ad.request.AdRequest;
import ad.platform.baidu.BaiduAdUtils;

public class RewardVideoAdWrapper extends RewardAdObject<RewardVideoAd> {

    public RewardVideoAdWrapper(RewardVideoAd nativeAd, AdRequest adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public void reportEvent(int price, int code, String winAd, BidResult biddingReportBean) {
        // With no wrapped ad, this method and the other SDK-facing calls return early and do
        // nothing.
        if (nativeAd == null) return;

        // LinkedHashMap keeps insertion order, so the logged JSON lists keys in the order they are
        // put. adn is present only when a non-empty winner name is given.
        LinkedHashMap<String,Object> params = new LinkedHashMap<>();
        params.put("ecpm", price);
        if (!TextUtils.isEmpty(winAd)) {
            params.put("adn", BaiduAdUtils.getPlatformCode(winAd));
        }
        // Milliseconds become whole seconds by integer division, so 5,999 ms becomes 5.
        params.put("ad_time", System.currentTimeMillis() / 1000);
        // The same reason string is passed to biddingFail both as its first argument and inside
        // the map.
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
        // The value is sent as a string, in the map and as the price argument to biddingSuccess,
        // so 350 becomes "350".
        params.put("ecpm", String.valueOf(secondToFinish));
        params.put("ad_time", System.currentTimeMillis() / 1000);
        nativeAd.biddingSuccess(String.valueOf(secondToFinish), params);
        YYLog.logD("BdReport", "百度竞胜，排名第二的价格：" + secondToFinish + " 上报数据：" + new Gson().toJson(params));
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void loadReward(Activity activity, RewardListener listener) {
        // The base class runs first with the activity and listener, and then the SDK ad is shown.
        // With no wrapped ad, only the base step runs.
        super.loadReward(activity, listener);
        if (nativeAd == null) return;
        nativeAd.show();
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

    // The ad stays usable for 20 minutes after it was created.
    @Override
    public boolean isValid() {
        // 20 * 60 * 1000 is 1,200,000 ms. The comparison is inclusive, so an ad exactly that old
        // still counts as valid.
        return System.currentTimeMillis() - getAdObject().getCreateTime() <= 20 * 60 * 1000;
    }

    @Override
    public int getSourceType() {
        return 0;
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
