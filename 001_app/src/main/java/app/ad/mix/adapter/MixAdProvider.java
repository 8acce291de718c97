package app.ad.mix.adapter;

import android.app.Application;
import android.content.Context;

import java.util.Map;

import ad.base.AbstractAdProvider;
import ad.reward2.RewardListenerSetter;
import ads.nativead.bridge.NativeViewFactory;
import app.ad.request.AdRequest;
import app.card.item.factory.CardFactory;
import app.wall.reward.WallRewardLoader;

/**
 * Provider of the app's own feed-wall ads ("yyxxq"). It needs no outside SDK: the reward slot loads
 * a feed wall, every other slot reports the base class error.
 */
public class MixAdProvider extends AbstractAdProvider {

    @Override
    public void onAdBidding(Context context, AdRequest slot, RewardListenerSetter listener) {
        if (checkContextMissing(context, slot, listener)) {
            return;
        }
        new WallRewardLoader().loadAd(context, slot, listener);
    }

    @Override
    public CardFactory createProvider() {
        return new NativeViewFactory();
    }

    /**
     * Nothing to start: the wall is served by the app's own server, so the provider is ready at
     * once.
     */
    @Override
    public void initSdk(Application application, Context context, String appId, Map<String, String> sdkParams, boolean debug) {
        setSdkReady(true);
    }
}
