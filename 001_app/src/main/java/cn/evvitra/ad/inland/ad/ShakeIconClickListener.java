/*
 * Reports a tap on the shake icon as an ad click: when the host manager has an ad listener, it
 * sends a click record tagged main and shakeIcon, with raw coordinates taken from the given
 * waterfall callback.
 */
package cn.evvitra.ad.inland.ad;

import android.view.View;

import cn.evvitra.ad.inland.base.javabean.EvvitraADClickType;

/**
 * 摇一摇图标点击上报
 */
public final class ShakeIconClickListener implements View.OnClickListener {
    public final BaseLoadAdSourceManager host;
    public final InterstitialWaterfallCallback clickSource;

    public ShakeIconClickListener(BaseLoadAdSourceManager host, InterstitialWaterfallCallback clickSource) {
        this.host = host;
        this.clickSource = clickSource;
    }

    @Override
    public final void onClick(View v) {
        if (BaseLoadAdSourceManager.getAdListener(host) != null) {
            AdSourceListener listener = BaseLoadAdSourceManager.getAdListener(host);
            // Coordinates come from clickSource, not from the tapped view v.
            EvvitraADClickType clickType = new EvvitraADClickType("click", clickSource.getRawXY(),
                    "main", "shakeIcon", "");
            ((AdSourceLoader.SourceListener) listener).onAdClick(clickType);
        }
    }
}
