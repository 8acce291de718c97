/*
 * Connects the Sigmob SDK to the ad provider base. onAdBidding loads reward video through a new
 * SigmobRewardVideoLoader, onAdError loads an interstitial through a new SigmobInterstitialLoader,
 * and createProvider returns a factory whose card methods do nothing. initSdk builds WindAdOptions
 * from the app id and a secret key read from extra. It then installs a controller that refuses
 * location, app list, phone state and Android ID but supplies the OAID, and starts the shared
 * WindAds instance.
 */
package ad.sigmob;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.Location;

import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.WindCustomController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ad.base.AbstractAdProvider;
import adn.sigmob.interstitial.SigmobInterstitialLoader;
import adn.sigmob.rewardvideo.SigmobRewardVideoLoader;
import app.ad.request.AdRequest;
import app.card.item.factory.CardFactory;
import ad.insert.InsertAdSetter;
import ad.reward2.RewardListenerSetter;
import ad.manager2.AdManager;

public class SigmobAdapter  extends AbstractAdProvider {

    @Override
    public void onAdBidding(Context context, AdRequest slot, RewardListenerSetter listenerSetter) {
        // A new loader is created for each request and not kept on the adapter, so calls do not
        // share loader state.
        SigmobRewardVideoLoader rewardVideoLoader = new SigmobRewardVideoLoader();
        rewardVideoLoader.requestAd(slot, listenerSetter);
    }

    @Override
    public void onAdError(Context activity, AdRequest slot, InsertAdSetter listenerSetter) {
        // As with reward video, each interstitial request gets its own loader, which receives the
        // slot and the listener setter.
        SigmobInterstitialLoader interstitialLoader = new SigmobInterstitialLoader();
        interstitialLoader.requestAd(slot, listenerSetter);
    }

    @Override
    public CardFactory createProvider() {
        return new NoopAdLoader();
    }


    @Override
    public void initSdk(Application application, Context context, String appId, Map<String, String> extra, boolean personalize) {
        WindAds campaignAds = WindAds.sharedAds();
        // getSecretKey is inherited and reads the key from extra. WindAdOptions receives whatever
        // it returns.
        WindAdOptions windAdOptions = new WindAdOptions(appId, getSecretKey(extra));
        // The controller must be attached before startWithOptions, so the SDK sees these privacy
        // answers from the start.
        windAdOptions.setCustomController(new WindCustomController() {
            @Override
            public boolean isCanUseLocation() {
                return false;
            }

            @Override
            public Location getLocation() {
                return null;
            }

            @Override
            public boolean isCanUseAppList() {
                return false;
            }

            @Override
            public List<PackageInfo> getInstallPackageInfoList() {
                // An empty list rather than null is returned, so the SDK receives no
                // installed-package data.
                return new ArrayList<>();
            }

            @Override
            public boolean isCanUsePhoneState() {
                return false;
            }

            @Override
            public String getDevImei() {
                return "";
            }

            @Override
            public boolean isCanUseAndroidId() {
                return false;
            }

            @Override
            public String getAndroidId() {
                return "";
            }

            // The OAID is the only device identifier passed on. AdManager.getOaid2 is asked again
            // each time the SDK calls this method.
            @Override
            public String getDevOaid() {
                return AdManager.getOaid2();
            }
        });
        // Personalized advertising is turned on no matter what the personalize argument says.
        campaignAds.setPersonalizedAdvertisingOn(true);
        campaignAds.startWithOptions(context, windAdOptions);
    }
}
