package cn.evvitra.ad.inland.ad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;

/**
 * Puts a rendered ad view into its container, as wide as the container and as high as the given
 * share of that width.
 */
public class AdViewRenderer {

    public void layoutAdView(LinearLayout container, View adView, float heightRatio) {
        if (container == null || adView == null) {
            return;
        }
        try {
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            container.removeAllViews();
            int width = container.getWidth() > 0 ? container.getWidth() : container.getResources().getDisplayMetrics().widthPixels;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int) (width * heightRatio));
            container.addView(adView, params);
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
}
