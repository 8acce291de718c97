/*
 * Wraps an SDK SplashAd in the app's AbstractSplashAd so the splash flow can show it, validate it
 * and settle bidding. show2 lets the base class prepare the container before the SDK renders into
 * it. setCountDown derives the settlement price from this ad's ecpm, its quoted price and the
 * runner-up ecpm passed in, and sends a win notice. reportEvent sends a loss notice instead. Every
 * SDK call first checks nativeAd for null.
 */
package app.ad.splash2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.noah.api.SplashAd;
import com.evveza.ad.partner.huichuan.HCUtils;

import ad.data.AdTouchHelper;
import ad.data.splash.AbstractSplashAd;
import ad.data.splash.SplashAd2;
import ad.data.splash.SplashAdListener;
import ad.manager2.AdManager;
import app.ad.request.AdRequest;
import app.config.store.bidding.BidResult;

/**
 * Wraps the SDK splash ad. nativeAd may be null, so every direct SDK call is guarded.
 */
public class HcSplashAd extends AbstractSplashAd<SplashAd> implements SplashAd2 {
    /**
     * Holds the price set by setCountDown. It is 0 until that runs, and getEcpmStatus returns it.
     */
    public int settlePrice;

    public HcSplashAd(SplashAd splashAd, AdRequest adRequest) {
        super(splashAd, adRequest);
    }

    @Override
    public boolean isCountingDown() {
        return true;
    }

    //竞败上报
    @Override
    public void reportEvent(int price, int winPrice, String winAdName, BidResult info) {
        if (nativeAd == null) return;
        // The loss reason is derived only from the winning price. The other arguments are not
        // forwarded.
        nativeAd.sendLossNotification(price, HCUtils.getLossReason(winPrice));
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            // The SDK ad is released before the base destroy.
            nativeAd.destroy();
        }
        super.destroy();
    }

    @Override
    public void show2(ViewGroup container, SplashAdListener splashAdListener) {
        super.show2(container, splashAdListener);
        if (nativeAd == null) return;
        // The base show2 runs before this line, even when nativeAd is null.
        nativeAd.showSplashAd(container);
    }

    @Override
    public void attachView(View adView) {
        super.attachView(adView);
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
    public boolean isInvalidated() {
        return true;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void setCountDown(int ecpm) {
        // Combines the real ecpm, the quoted adPrice, the second-ranked ecpm passed in and the
        // provider name into the settlement price.
        settlePrice = HCUtils.calculateSecondPrice(getEcpm(), getExtra().adPrice, ecpm, getAdProviderName());
        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            String msg = "开始汇川二价处理 "
                    + "汇川报价：" + getExtra().adPrice
                    + " 汇川真实价格: " + getEcpm()
                    + " 排名第二价格: " + ecpm
                    + " 结算价格：" + settlePrice;
        }
        // 竞胜上报，结算价格加 1
        if (nativeAd == null) return;
        // The win notice carries settlePrice plus 1. For example, a settlePrice of 500 is reported
        // as 501.
        nativeAd.sendWinNotification(settlePrice + 1);
    }

    @Override
    public int getEcpmStatus() {
        return settlePrice;
    }

    @Override
    public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
    }

    @Override
    public int getSourceType() {
        return 0;
    }

    @Override
    public int getShowCount() {
        return 0;
    }

    @Override
    public boolean isValid() {
        // With no SDK ad, the splash is always invalid. Otherwise validity comes from the SDK.
        if (nativeAd == null) return false;
        return nativeAd.isValid();
    }

    @Override
    public void startIntentAndFinish(Intent intent, Activity activity) {
        super.startIntentAndFinish(intent, activity);
    }
}
