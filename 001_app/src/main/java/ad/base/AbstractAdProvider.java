/*
 * Default base for an ad network provider. Every ad.core.AdCallback method here only reports a
 * failed load and show to its listener, so a subclass overrides just the calls its network
 * supports. Subclasses supply the card factory and SDK start-up. getProvider builds the factory
 * once and caches it. The sdkReady flag, set through setSdkReady, lets checkSdkReady reject
 * requests while it is false.
 */
package ad.base;

import android.app.Application;
import android.content.Context;

import java.util.Map;

import ad.activity.ActivityAdSetter;
import ad.constant.AdErrorCodes;
import ad.core.AdCallback;
import ad.data.model.NativeAdLoadListener;
import ad.data.splash.SplashBindable;
import app.ad.sdk.core.data.template.TemplateBindable;
import ad.fullscreen2.FullScreenAdSetter;
import ad.insert.InsertAdSetter;
import ad.reward2.RewardListenerSetter;
import ad.manager2.AdManager;
import app.ad.request.AdRequest;
import app.card.item.factory.CardFactory;

public abstract class AbstractAdProvider implements AdCallback {
    /**
     * Null until the first getProvider call fills it.
     */
    public CardFactory adProvider;
    /**
     * Starts false and changes only through setSdkReady.
     */
    public boolean sdkReady = false;

    /**
     * This default, like each callback below, only reports code 20007 through reportLoadError; a
     * provider that serves this call must override it.
     */
    @Override
    public void onAdPreload(Context context, AdRequest slot, NativeAdLoadListener listener) { reportLoadError(slot, listener); }
    @Override
    public void onAdRequest(Context context, AdRequest slot, NativeAdLoadListener listener) { reportLoadError(slot, listener); }
    @Override
    public void onAdReady(Context context, AdRequest slot, NativeAdLoadListener listener) { reportLoadError(slot, listener); }

    @Override
    public void onAdReport(Context context, AdRequest slot, FullScreenAdSetter listener) { reportLoadError(slot, listener); }
    @Override
    public void onAdBidding(Context context, AdRequest slot, RewardListenerSetter listener) { reportLoadError(slot, listener); }

    @Override
    public void onAdShow(Context context, AdRequest slot, NativeAdLoadListener listener) { reportLoadError(slot, listener); }
    @Override
    public void onAdClick2(Context context, AdRequest slot, NativeAdLoadListener listener) { reportLoadError(slot, listener); }
    @Override
    public void onAdClose2(Context context, AdRequest slot, NativeAdLoadListener listener) { reportLoadError(slot, listener); }
    @Override
    public void onAdEvent(Context context, AdRequest slot, ActivityAdSetter listener) { reportLoadError(slot, listener); }
    @Override
    public void onAdLoadStart(Context context, AdRequest slot, TemplateBindable listener) {
        reportLoadError(slot, listener);
    }

    @Override
    public void onAdLoadSuccess(Context context, AdRequest slot, TemplateBindable listener) {
        reportLoadError(slot, listener);
    }

    @Override
    public void onAdDownload(Context context, AdRequest slot, NativeAdLoadListener listener) { reportLoadError(slot, listener); }
    @Override
    public void onAdError(Context context, AdRequest slot, InsertAdSetter listener) { reportLoadError(slot, listener); }
    @Override
    public void onAdLoadFail(Context context, AdRequest slot, TemplateBindable listener) {
        reportLoadError(slot, listener);
    }

    @Override
    public void onAdFinish(Context context, AdRequest slot, NativeAdLoadListener listener) { reportLoadError(slot, listener); }
    @Override
    public void onAdPlayback(Context context, AdRequest slot, SplashBindable listener) { reportLoadError(slot, listener); }

    /**
     * Both checks return false, so a provider that does not override them never reports that it
     * can load or show.
     */
    @Override
    public boolean canAdLoad(AdRequest slot, TemplateBindable listener) { return false; }
    @Override
    public boolean canAdShow(AdRequest slot, TemplateBindable listener) { return false; }

    /**
     * Sends the same code and message to onLoadFailed and then to onShowFailed, so a caller
     * waiting on either outcome hears back. The listener is ad.data.AdCallback, which is not the
     * ad.core.AdCallback this class implements; each listener type passed in above is accepted as
     * one. A null listener throws NullPointerException.
     */
    public void reportLoadError(AdRequest slot, ad.data.AdCallback listener) {
        String message = AdErrorCodes.MSG_LOAD_FAILED;
        listener.onLoadFailed(20007, message, slot);
        listener.onShowFailed(20007, message, slot);
    }

    /**
     * Returns true only when context is null, after reporting code 20006 as both failures, so the
     * caller should stop there; otherwise it reports nothing and returns false.
     */
    public boolean checkContextMissing(Context context, AdRequest slot, ad.data.AdCallback listener) {
        if (context == null) {
            String message = AdErrorCodes.MSG_CONTEXT_MISSING;
            listener.onLoadFailed(20006, message, slot);
            listener.onShowFailed(20006, message, slot);
            return true;
        }
        return false;
    }

    public abstract CardFactory createProvider();

    public abstract void initSdk(Application application, Context context, String appId, Map<String, String> sdkParams, boolean debug);

    /**
     * Calls createProvider only while adProvider is null, so the factory is built once and then
     * reused; a null result leads to another attempt on the next call.
     */
    public CardFactory getProvider() {
        if (adProvider == null) {
            adProvider = createProvider();
        }
        return adProvider;
    }

    /**
     * Uses the application context of the given context, or of AdManager.getContext2() when the
     * argument is null.
     */
    public Context resolveAppContext(Context context) {
        return context == null ? AdManager.getContext2().getApplicationContext() : context.getApplicationContext();
    }

    /**
     * Returns the secret_key entry, or "" when the map is null or holds no non-null value for it;
     * for example {secret_key=k} gives "k" and an empty map gives "".
     */
    public String getSecretKey(Map<String, String> sdkParams) {
        return sdkParams != null && sdkParams.get("secret_key") != null
                ? sdkParams.get("secret_key")
                : "";
    }

    /**
     * Returns the flag unchanged; when it is false it first reports code 20010 as both failures,
     * so a caller can simply return on false.
     */
    public boolean checkSdkReady(AdRequest slot, ad.data.AdCallback listener) {
        if (!sdkReady) {
            listener.onLoadFailed(20010, "init sdk not success", slot);
            listener.onShowFailed(20010, "init sdk not success", slot);
        }
        return sdkReady;
    }

    public void setSdkReady(boolean ready) {
        sdkReady = ready;
    }
}
