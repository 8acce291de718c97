/*
 * Adapts the Tanx SDK to the app's provider abstraction. Each load entry point stops early when
 * checkContextMissing returns true, otherwise hands the request to a newly created loader for
 * feed, reward or splash ads. Feed and splash loaders receive getProvider() so the resulting ads
 * can build their views, while the card factory itself comes from createProvider. initSdk builds
 * the SDK configuration from the app key and config map and starts the SDK, only logging the
 * outcome.
 */
package ad.tanx;

import android.app.Application;
import android.content.Context;

import com.alimm.tanx.core.TanxInitListener;
import com.alimm.tanx.core.config.TanxConfig;
import com.alimm.tanx.ui.TanxSdk;
import com.evveza.common.YYLog;
import com.evveza.common.util.YYAppUtil;

import java.util.Map;

import ad.manager2.AdManager;
import app.card.item.factory.CardFactory;
import ad.data.model.NativeAdLoadListener;
import ad.reward2.RewardListenerSetter;
import ad.reward2.RewardLoadListener;
import ad.data.splash.SplashBindable;
import app.ad.request.AdRequest;
import ad.base.AbstractAdProvider;
import ad.tanx.feed.TanxFeedLoader;
import zd.z1.z0.zg.zr.zb.z0.TanxRewardLoader;
import zd.z1.z0.zg.zr.zb.z9.TanxSplashLoader;

public class TanxController extends AbstractAdProvider {
    private static final String TAG = "TanXController";

    @Override
    public void onAdPreload(Context ct, AdRequest slot, NativeAdLoadListener list) {
        if (checkContextMissing(ct, slot, list)) {
            return;
        }
        // The factory from getProvider() is stored on every wrapped feed ad so its view can later
        // be built by TanxNativeAdFactory.
        new TanxFeedLoader().loadFeed(ct, slot, getProvider(), list);
    }

    @Override
    public void onAdBidding(Context ct, AdRequest slot, RewardListenerSetter list) {
        if (checkContextMissing(ct, slot, list)) return;
        // The reward path takes no factory; the setter is wrapped in RewardLoadListener.Adapter to
        // fit the loader's listener type.
        new TanxRewardLoader().loadAd(ct, slot, new RewardLoadListener.Adapter(list));
    }

    @Override
    public void onAdPlayback(Context ct, AdRequest slot, SplashBindable list) {
        if (checkContextMissing(ct, slot, list)) return;
        new TanxSplashLoader().loadAd(ct, slot, getProvider(), list);
    }

    @Override
    public CardFactory createProvider() {
        return new TanxNativeAdFactory();
    }

    @Override
    public void initSdk(Application application, Context ct, String appKey, Map<String, String> config, boolean openLog) {
        // A null config gives an empty appId, but a config lacking the "appId" key gives null from
        // get.
        String appId = config != null ? config.get("appId") : "";
        // OAID is switched on and supplied from AdManager.getOaid2(), while IMEI collection is
        // switched off.
        TanxConfig tanXConfig = new TanxConfig.Builder().appName(YYAppUtil.getAppName(ct)) // 集成方自己的app名称
                .appId(appId)
                .appKey(appKey)
                .oaid(AdManager.getOaid2())
                .oaidSwitch(true)                 // 是否开启oaid开关
                .imeiSwitch(false)                // 是否开启imei开关
                .build();

        // Both callbacks only log, so a failed initialization is not reported to any caller and
        // later loads still go ahead.
        TanxSdk.init(application, tanXConfig, new TanxInitListener() {
            @Override
            public void error(int i, String s) {
                // sdk初始化错误
                YYLog.logD(TAG, "InitListener error:" + s);
            }

            @Override
            public void succ() {
                YYLog.logD(TAG, "InitListener succ");
                // sdk初始化成功
            }
        });
    }
}
