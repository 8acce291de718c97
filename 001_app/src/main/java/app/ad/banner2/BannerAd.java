/*
 * Wraps a loaded banner view as a template ad so the rest of the app can check, show and bid on
 * it, and report the outcome back to the SDK. A lost bid goes out through reportEvent and a won
 * bid through setCountDown. Show and click hooks forward to AdTouchHelper. destroy releases the
 * SDK view before the base class state.
 */
package app.ad.banner2;

import android.content.Context;
import android.view.View;

import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.HashMap;
import java.util.Map;

import ad.data.AdTouchHelper;
import app.ad.sdk.core.data.template.AbstractTemplateAd;
import app.ad.sdk.core.data.template.TemplateAdListener;
import app.ad.request.AdRequest;
import ads.gdt.GdtAdUtils;
import app.config.store.bidding.BidResult;
import zd.data.ClearAdConfigStore;

public class BannerAd extends AbstractTemplateAd<UnifiedBannerView> {


    public BannerAd(UnifiedBannerView nativeAd, AdRequest adSlot) {
        super(nativeAd, adSlot);
    }

    /***
     * 上报竞败结果
     *
     * @param price 竞价胜利方价格
     */
    @Override
    public void reportEvent(int price, int code, String winAd, BidResult biddingReportBean) {
        // Without a view there is nothing to notify, so the loss report is dropped.
        if (nativeAd == null) {
            return;
        }

        Map<String, Object> winnerNotificationInfo = new HashMap<>();
        winnerNotificationInfo.put("winPrice", price);
        // Code 2 is sent as loss reason 10001 and every other code as 1; for example, code 3
        // yields 1.
        if (code == 2) {
            winnerNotificationInfo.put("lossReason", 10001);
        } else {
            winnerNotificationInfo.put("lossReason", 1);
        }
        // biddingReportBean must be non-null here, since its bidding field is read
        // unconditionally.
        winnerNotificationInfo.put("adnId", GdtAdUtils.getPlatformCode(winAd, biddingReportBean.bidding));
        nativeAd.sendLossNotification(winnerNotificationInfo);
    }

    @Override
    public void setListener(TemplateAdListener adListener) {
        super.setListener(adListener);
    }


    @Override
    public void destroy() {
        // The SDK view is destroyed first, then the base class clears its own state.
        if (nativeAd != null)
            nativeAd.destroy();
        super.destroy();
    }

    @Override
    public View getView(Context context) {
        // The banner view itself is the displayable view, so the context argument is ignored.
        return nativeAd;
    }

    @Override
    public int getShowCount() {
        return 0;
    }

    @Override
    public int getSourceType() {
        return 0;
    }

    @Override
    public void attachView(View relativeTag) {
        AdTouchHelper.onAdViewClicked(this, relativeTag);
    }


    @Override
    public boolean isValid() {
        if (nativeAd == null) return false;
        // When the config asks to clear ads not from today, an older ad fails before the SDK's own
        // validity check runs.
        if (ClearAdConfigStore.isClearNotTodayAd() && !isTodayAd()) {
            return false;
        }
        if (!nativeAd.isValid()) {
            return false;
        }
        return true;
    }


    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public boolean isCountingDown() {
        return false;
    }

    @Override
    public void notifyShow() {
        AdTouchHelper.onPauseAd(this);
    }

    @Override
    public void notifyClick() {
        AdTouchHelper.onShowStart(this);
    }

    /***
     * 上报竞胜结果
     */
    @Override
    public void setCountDown(int price) {
        if (nativeAd == null) {
            return;
        }
        // The win is sent with the stored ecpm field, which the loader fills from getECPM when the
        // ad is received.
        nativeAd.sendWinNotification(ecpm);
    }

    @Override
    public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
    }
}
