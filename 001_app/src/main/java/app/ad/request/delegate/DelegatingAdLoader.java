/*
 * Forwards every AdCallback method to a loader set through setAdLoader, so subclasses inherit the
 * forwarding and can override single methods. Each void method checks the bound loader first. If
 * none is set, it reports code 20008 to the listener and returns. Otherwise it calls the same
 * method on the loader; if that throws any Throwable, it reports code 20014, passes the Throwable
 * to AdManager.reportError and prints its stack trace. The two boolean checks return false when no
 * loader is bound or the loader throws, and only the throw case notifies the listener. setAdLoader
 * must run before requests if they are to reach a loader.
 */
package app.ad.request.delegate;

import android.content.Context;

import ad.manager2.AdManager;
import ad.core.AdCallback;
import ad.activity.ActivityAdSetter;
import ad.fullscreen2.FullScreenAdSetter;
import ad.insert.InsertAdSetter;
import ad.data.model.NativeAdLoadListener;
import ad.reward2.RewardListenerSetter;
import ad.data.splash.SplashBindable;
import app.ad.sdk.core.data.template.TemplateBindable;
import app.ad.request.AdRequest;

/**
 * 将请求转发给已绑定的加载器，未绑定或加载异常时回调错误
 */
public class DelegatingAdLoader implements AdLoaderBinder {
    /**
     * The bound target. It stays null until setAdLoader is called, and becomes null again after
     * setAdLoader(null), which sends every later call back to the no-access path.
     */
    public AdCallback adLoader;

    /**
     * 未绑定加载器时回调错误
     */
    private void reportNoAccess(AdRequest view, ad.data.AdCallback listener) {
        // Nothing is reported when either the listener or the request is null. Otherwise
        // onLoadFailed is called first and onShowFailed second, with the same code and message. Every
        // listener type passed in here is an ad.data.AdCallback.
        if (listener != null && view != null) {
            // When no loader is bound, this code and message are the only outcome a listener sees;
            // no exception is raised to the caller.
            listener.onLoadFailed(20008, "no access this cp", view);
            listener.onShowFailed(20008, "no access this cp", view);
        }
    }

    /**
     * 加载器抛出异常时回调错误
     */
    private void reportLoadError(AdRequest view, ad.data.AdCallback listener) {
        // Same null guard and call order as reportNoAccess, but with code 20014 and a different
        // message, so a listener can tell a throwing loader apart from an unbound one.
        if (listener != null && view != null) {
            listener.onLoadFailed(20014, "load ad exception", view);
            listener.onShowFailed(20014, "load ad exception", view);
        }
    }

    @Override
    public void setAdLoader(AdCallback callback) {
        // Replaces any earlier loader without a check; the new value takes effect on the next
        // forwarded call.
        this.adLoader = callback;
    }

    @Override
    public void onAdPreload(Context context, AdRequest view, NativeAdLoadListener listener) {
        // The null check comes before the try block, so an unbound loader reports 20008 and never
        // 20014.
        if (adLoader == null) {
            reportNoAccess(view, listener);
            return;
        }
        try {
            adLoader.onAdPreload(context, view, listener);
        } catch (Throwable t) {
            reportLoadError(view, listener);
            // This runs even when the listener or request is null, because those values only gate
            // the listener callbacks inside reportLoadError.
            AdManager.reportError(t);
            t.printStackTrace();
        }
    }

    @Override
    public void onAdRequest(Context context, AdRequest view, NativeAdLoadListener listener) {
        if (adLoader == null) {
            reportNoAccess(view, listener);
            return;
        }
        try {
            adLoader.onAdRequest(context, view, listener);
        } catch (Throwable t) {
            reportLoadError(view, listener);
            AdManager.reportError(t);
            t.printStackTrace();
        }
    }

    @Override
    public void onAdReady(Context context, AdRequest view, NativeAdLoadListener listener) {
        if (adLoader == null) {
            reportNoAccess(view, listener);
            return;
        }
        try {
            adLoader.onAdReady(context, view, listener);
        } catch (Throwable t) {
            reportLoadError(view, listener);
            AdManager.reportError(t);
            t.printStackTrace();
        }
    }

    /**
     * Same forwarding as onAdPreload, here with a FullScreenAdSetter listener; the helpers receive
     * it as their listener parameter, so the failure callbacks reach it too.
     */
    @Override
    public void onAdReport(Context context, AdRequest view, FullScreenAdSetter listener) {
        if (adLoader == null) {
            reportNoAccess(view, listener);
            return;
        }
        try {
            adLoader.onAdReport(context, view, listener);
        } catch (Throwable t) {
            reportLoadError(view, listener);
            AdManager.reportError(t);
            t.printStackTrace();
        }
    }

    /**
     * The reward listener gets the same failure codes as the native ones; only the listener type
     * differs from the other forwarding methods.
     */
    @Override
    public void onAdBidding(Context context, AdRequest view, RewardListenerSetter listener) {
        if (adLoader == null) {
            reportNoAccess(view, listener);
            return;
        }
        try {
            adLoader.onAdBidding(context, view, listener);
        } catch (Throwable t) {
            reportLoadError(view, listener);
            AdManager.reportError(t);
            t.printStackTrace();
        }
    }

    @Override
    public void onAdShow(Context context, AdRequest view, NativeAdLoadListener listener) {
        if (adLoader == null) {
            reportNoAccess(view, listener);
            return;
        }
        try {
            adLoader.onAdShow(context, view, listener);
        } catch (Throwable t) {
            reportLoadError(view, listener);
            AdManager.reportError(t);
            t.printStackTrace();
        }
    }

    @Override
    public void onAdClick2(Context context, AdRequest view, NativeAdLoadListener listener) {
        if (adLoader == null) {
            reportNoAccess(view, listener);
            return;
        }
        try {
            adLoader.onAdClick2(context, view, listener);
        } catch (Throwable t) {
            reportLoadError(view, listener);
            AdManager.reportError(t);
            t.printStackTrace();
        }
    }

    @Override
    public void onAdClose2(Context context, AdRequest view, NativeAdLoadListener listener) {
        if (adLoader == null) {
            reportNoAccess(view, listener);
            return;
        }
        try {
            adLoader.onAdClose2(context, view, listener);
        } catch (Throwable t) {
            reportLoadError(view, listener);
            AdManager.reportError(t);
            t.printStackTrace();
        }
    }

    /**
     * Used with an ActivityAdSetter; an unbound loader still yields 20008 on both of that
     * listener's failure callbacks.
     */
    @Override
    public void onAdEvent(Context context, AdRequest view, ActivityAdSetter listener) {
        if (adLoader == null) {
            reportNoAccess(view, listener);
            return;
        }
        try {
            adLoader.onAdEvent(context, view, listener);
        } catch (Throwable t) {
            reportLoadError(view, listener);
            AdManager.reportError(t);
            t.printStackTrace();
        }
    }

    @Override
    public void onAdLoadStart(Context context, AdRequest view, TemplateBindable listener) {
        if (adLoader == null) {
            reportNoAccess(view, listener);
            return;
        }
        try {
            adLoader.onAdLoadStart(context, view, listener);
        } catch (Throwable t) {
            reportLoadError(view, listener);
            AdManager.reportError(t);
            t.printStackTrace();
        }
    }

    @Override
    public void onAdLoadSuccess(Context context, AdRequest view, TemplateBindable listener) {
        if (adLoader == null) {
            reportNoAccess(view, listener);
            return;
        }
        try {
            adLoader.onAdLoadSuccess(context, view, listener);
        } catch (Throwable t) {
            reportLoadError(view, listener);
            AdManager.reportError(t);
            t.printStackTrace();
        }
    }

    /**
     * With a null request, an unbound loader produces no callback at all, while a throwing loader
     * still reaches AdManager.reportError.
     */
    @Override
    public void onAdDownload(Context context, AdRequest view, NativeAdLoadListener listener) {
        if (adLoader == null) {
            reportNoAccess(view, listener);
            return;
        }
        try {
            adLoader.onAdDownload(context, view, listener);
        } catch (Throwable t) {
            reportLoadError(view, listener);
            AdManager.reportError(t);
            t.printStackTrace();
        }
    }

    @Override
    public boolean canAdLoad(AdRequest view, TemplateBindable listener) {
        if (adLoader == null) {
            return false;
        }
        try {
            return adLoader.canAdLoad(view, listener);
        } catch (Throwable t) {
            // A throwing loader does notify the listener with 20014 before the method falls
            // through to return false.
            reportLoadError(view, listener);
            AdManager.reportError(t);
            t.printStackTrace();
        }
        return false;
    }

    @Override
    public void onAdError(Context context, AdRequest view, InsertAdSetter listener) {
        if (adLoader == null) {
            reportNoAccess(view, listener);
            return;
        }
        try {
            adLoader.onAdError(context, view, listener);
        } catch (Throwable t) {
            reportLoadError(view, listener);
            AdManager.reportError(t);
            t.printStackTrace();
        }
    }

    @Override
    public void onAdLoadFail(Context context, AdRequest view, TemplateBindable listener) {
        if (adLoader == null) {
            reportNoAccess(view, listener);
            return;
        }
        try {
            adLoader.onAdLoadFail(context, view, listener);
        } catch (Throwable t) {
            reportLoadError(view, listener);
            AdManager.reportError(t);
            t.printStackTrace();
        }
    }

    /**
     * Mirrors canAdLoad: it returns false with no callback when unbound, false plus a 20014 report
     * when the loader throws, and otherwise the loader's own answer.
     */
    @Override
    public boolean canAdShow(AdRequest view, TemplateBindable listener) {
        if (adLoader == null) {
            return false;
        }
        try {
            return adLoader.canAdShow(view, listener);
        } catch (Throwable t) {
            reportLoadError(view, listener);
            AdManager.reportError(t);
            t.printStackTrace();
        }
        return false;
    }

    @Override
    public void onAdFinish(Context context, AdRequest view, NativeAdLoadListener listener) {
        if (adLoader == null) {
            reportNoAccess(view, listener);
            return;
        }
        try {
            adLoader.onAdFinish(context, view, listener);
        } catch (Throwable t) {
            reportLoadError(view, listener);
            AdManager.reportError(t);
            t.printStackTrace();
        }
    }

    /**
     * Last forwarding method, taking a SplashBindable listener; it follows the same unbound and
     * exception handling as the rest.
     */
    @Override
    public void onAdPlayback(Context context, AdRequest view, SplashBindable listener) {
        if (adLoader == null) {
            reportNoAccess(view, listener);
            return;
        }
        try {
            adLoader.onAdPlayback(context, view, listener);
        } catch (Throwable t) {
            reportLoadError(view, listener);
            AdManager.reportError(t);
            t.printStackTrace();
        }
    }
}
