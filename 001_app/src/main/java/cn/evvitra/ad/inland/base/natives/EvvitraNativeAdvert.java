package cn.evvitra.ad.inland.base.natives;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A loaded native ad. The adapter that loaded it binds the app's views to it, reports the bid
 * outcome to its network and releases it.
 */
public abstract class EvvitraNativeAdvert {
    private EvvitraNativeAdData evvitraNativeAdData;

    public EvvitraNativeAdData getEvvitraNativeAdData() {
        return evvitraNativeAdData;
    }

    public void setEvvitraNativeAdData(EvvitraNativeAdData evvitraNativeAdData) {
        this.evvitraNativeAdData = evvitraNativeAdData;
    }

    /**
     * The view that shows the ad's media (a video player for video ads), or null for image ads.
     */
    public abstract View getNativeMediaAdView();

    public abstract void registerNativeView(Activity activity, ViewGroup container, List<View> clickViews,
                                            List<View> creativeViews, List<View> closeViews,
                                            EvvitraNativeADEventListener listener);

    public abstract void notifyWinPrice();

    public abstract void notifyWinPriceFailure(double price);

    public abstract void destroy();
}
