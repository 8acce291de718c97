/*
 * Qumeng ad provider. Each request entry point first calls checkContextMissing and returns if it
 * reports true, otherwise it hands the request to a newly created loader. createProvider supplies
 * QumengAdFactory as the card factory. initSdk initializes the Qumeng SDK singleton with a custom
 * control that decides which device identifiers the SDK may read.
 */
package app.ad.qumeng;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.QMConfig;
import com.qumeng.advlib.core.QMCustomControl;
import com.evveza.common.util.Util;

import java.util.Map;

import ad.manager2.AdManager;
import ad.data.model.NativeAdLoadListener;
import ad.reward2.RewardListenerSetter;
import ad.data.splash.SplashBindable;
import app.ad.request.AdRequest;
import app.card.item.factory.CardFactory;
import ad.base.AbstractAdProvider;
import app.ad.core.channel.qumeng.nativead.QumengNativeAdLoader;
import app.ad.core.channel.qumeng.request.bidding.QumengBiddingLoader;
import ad.qumeng.request.QumengAdLoader;

public class QumengSdkProvider extends AbstractAdProvider {

    @Override
    public void onAdPreload(Context context, AdRequest slot, NativeAdLoadListener listener) {
        if (checkContextMissing(context, slot, listener)) return;
        // Preload, bidding and playback each use their own loader class; the preload and playback
        // loaders also receive getProvider(), while the bidding loader gets only the slot and
        // bindable.
        new QumengNativeAdLoader().loadAd(slot, getProvider(), listener);
    }

    @Override
    public void onAdBidding(Context context, AdRequest slot, RewardListenerSetter bindable) {
        if (checkContextMissing(context, slot, bindable)) return;
        new QumengBiddingLoader().loadAd(slot, bindable);
    }

    @Override
    public void onAdPlayback(Context context, AdRequest slot, SplashBindable bindable) {
        if (checkContextMissing(context, slot, bindable)) return;
        new QumengAdLoader().loadAd(slot, getProvider(), bindable);
    }

    @Override
    public CardFactory createProvider() {
        return new QumengAdFactory();
    }

    @Override
    public void initSdk(Application application, Context context, String appId, Map<String, String> map, boolean isProxy) {
        // The control denies phone state, app list and Android ID use but allows OAID;
        // getAndroidId still returns the device value from Util.Device even though
        // isCanUseAndroidId returns false.
        AiClkAdManager.getInstance().init(
                new QMConfig.Builder().customControl(new QMCustomControl() {
                    @Override
                    public boolean isCanUsePhoneState() {
                        return false;
                    }

                    @Override
                    public String getAndroidId() {
                        return Util.Device.getAndroidID();
                    }

                    @Override
                    public String getOaid() {
                        // An all-zero OAID is reported when none is available
                        if (TextUtils.isEmpty(AdManager.getOaid2()))
                            return "00000000-0000-0000-0000-000000000000";
                        else
                            return AdManager.getOaid2();
                    }

                    @Override
                    public boolean isCanUseOaid() {
                        return true;
                    }


                    @Override
                    public boolean isCanUseAppList() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return false;
                    }
                }).build(context));
    }
}
