/*
 * Wraps a loaded Baidu express interstitial as an InsertAd so the shared insert-ad code can show
 * it, expire it and settle its bid. The loader builds it before the SDK finishes loading.
 * bindListener then shows the ad on the given activity. After the auction the caller reports a win
 * to the SDK with setCountDown or a loss with reportEvent. Every SDK call is skipped while the
 * wrapped ad is null.
 */
package app.ad.baidu.interstitial;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.google.gson.Gson;
import com.evveza.common.YYLog;

import java.util.LinkedHashMap;

import ad.data.AdTouchHelper;
import ad.insert.InsertAd;
import ad.insert.InsertAdListener;
import app.ad.request.AdRequest;
import ad.platform.baidu.BaiduAdUtils;
import app.config.store.bidding.BidResult;

public class InterstitialAd extends InsertAd<ExpressInterstitialAd> {

    public InterstitialAd(ExpressInterstitialAd nativeAd, AdRequest adSlot) {
        super(nativeAd, adSlot);
    }

    /**
     * Reports a lost auction with the losing price as an int, the rival network's platform code
     * only when competeAdn is non-empty, and the time in whole seconds. The mapped error code is
     * sent both as the reason argument and under "reason". biddingReportBean is not read.
     */
    @Override
    public void reportEvent(int LoseEcpm, int error, String competeAdn, BidResult biddingReportBean) {
        if (nativeAd == null)
            return;
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("ecpm", LoseEcpm);
        if (!TextUtils.isEmpty(competeAdn))
            params.put("adn", BaiduAdUtils.getPlatformCode(competeAdn));
        params.put("ad_time", System.currentTimeMillis() / 1000);
        String errorCode = BaiduAdUtils.getErrorCode(error);
        params.put("reason", errorCode);
        params.put("is_s", "0");
        params.put("is_c", "0");
        nativeAd.biddingFail(errorCode, params);
        YYLog.logD("BdReport", "百度竞败，上报数据：" + new Gson().toJson(params));
    }

    @Override
    public void destroy() {
        if (nativeAd != null)
            nativeAd.destroy();
        super.destroy();
    }

    @Override
    public boolean isBidding() {
        return true;
    }

    /**
     * The bound is inclusive, so an ad created exactly 1,800,000 ms ago still counts as valid.
     */
    @Override
    public boolean isValid() {
        // 缓存有效时间为30分钟
        return System.currentTimeMillis() - getAdObject().getCreateTime() <= 1000 * 30 * 60L;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void bindListener(Activity context, InsertAdListener listener) {
        // Because the listener is bound first, one call both registers it and immediately shows
        // the ad on the given activity. With no wrapped ad, only the listener is bound.
        super.bindListener(context, listener);
        if (nativeAd == null)
            return;
        nativeAd.show(context);
    }

    @Override
    public void attachView(View view) {
        AdTouchHelper.onAdViewClicked(this, view);
    }

    @Override
    public int getSourceType() {
        return 0;
    }

    @Override
    public void notifyShow() {
        AdTouchHelper.onPauseAd(this);
    }

    @Override
    public int getShowCount() {
        return 0;
    }

    @Override
    public void notifyClick() {
        AdTouchHelper.onShowStart(this);
    }

    @Override
    public void setCountDown(int leavePrice) {
        if (nativeAd == null)
            return;
        //向百度广告平台上报竞胜结果
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        // Reports a won auction with leavePrice, which the log labels the runner-up price. It is
        // sent as a string, both as the argument and under "ecpm", whereas losses send an int.
        params.put("ecpm", String.valueOf(leavePrice));
        params.put("ad_time", System.currentTimeMillis() / 1000);
        nativeAd.biddingSuccess(String.valueOf(leavePrice), params);
        YYLog.logD("BdReport", "百度竞胜，排名第二的价格：" + leavePrice + " 上报数据：" + new Gson().toJson(params));
    }

    @Override
    public boolean isCountingDown() {
        return false;
    }

    @Override
    public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
    }
}
