package ad.splash.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ad.base.view.AbstractCardItem;
import ad.data.AdSession;
import ad.data.listener.view.AdItem;
import ad.data.splash.SplashAd2;
import ad.data.splash.SplashAdListener;

/**
 * Render base of the splash cards. The constructor inflates the layout named by getType, lets the
 * card size itself (onShow) and hands the card to the render callback; loadSplashAd binds it
 * (onHide), puts it in the container and shows the ad there.
 */
public abstract class SplashAdView<T extends SplashAd2> extends AbstractCardItem implements SplashAdInterface {
    public static final String TAG = "SplashAdView";

    public T nativeAd;
    public SplashRenderCallback callback;
    public ViewGroup parentGroup;
    public int height;
    public int state;
    public boolean animated;
    public int animDuration;
    public boolean destroyed;

    public SplashAdView(Context context, T nativeAd, SplashRenderCallback callback) {
        this.nativeAd = nativeAd;
        this.callback = callback;
        view = LayoutInflater.from(context).inflate(getType(), null, false);
        initialize();
        onShow();
        if (callback != null) {
            callback.onRender(this);
        }
    }

    @Override
    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void loadSplashAd(boolean attach, SplashAdListener listener) {
        onHide();
        if (attach && container != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.removeAllViews();
            container.addView(view);
        }
        nativeAd.show2(container, listener);
    }

    /**
     * Opens what a click on the ad asks for; the splash screen is left behind.
     */
    public void handleIntent(Intent intent, Activity activity) {
        nativeAd.startIntentAndFinish(intent, activity);
    }

    @Override
    public AdItem getAdData() {
        return nativeAd instanceof AdItem ? (AdItem) nativeAd : null;
    }

    @Override
    public View getView2() {
        return view;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void setState(int state) {
        this.state = state;
    }

    @Override
    public void setViewState(int state) {
        setState(state);
    }

    @Override
    public boolean isAnimating() {
        return animated;
    }

    @Override
    public void setAnimated(boolean animated, int duration) {
        this.animated = animated;
        this.animDuration = duration;
    }

    @Override
    public void setParentGroup(ViewGroup viewGroup) {
        this.parentGroup = viewGroup;
    }

    @Override
    public boolean isDismissed() {
        return destroyed || view == null || view.getParent() == null;
    }

    @Override
    public RectF getVisibleBounds() {
        Rect rect = new Rect();
        if (view == null || !view.getGlobalVisibleRect(rect)) {
            return new RectF();
        }
        return new RectF(rect);
    }

    @Override
    public void onPause() {
        if (nativeAd instanceof AdSession) {
            ((AdSession) nativeAd).pause();
        }
    }

    @Override
    public void onResume() {
        if (nativeAd instanceof AdSession) {
            ((AdSession) nativeAd).resume();
        }
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
