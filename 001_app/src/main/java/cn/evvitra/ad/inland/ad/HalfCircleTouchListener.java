/*
 * Turns a tap on the half-circle view into an ad click report: when the host manager has an ad
 * listener, it builds a click record from the touch view's raw coordinates and passes it to that
 * listener's onAdClick.
 */
package cn.evvitra.ad.inland.ad;

import cn.evvitra.ad.inland.ad.view.active.EvvitraHalfCircleView;
import cn.evvitra.ad.inland.base.javabean.EvvitraADClickType;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

/**
 * 半圆视图点击回调，上报热区点击
 */
public final class HalfCircleTouchListener implements EvvitraHalfCircleView.OnHalfCircleClickListener {
    public final BaseLoadAdSourceManager host;

    public HalfCircleTouchListener(BaseLoadAdSourceManager host) {
        this.host = host;
    }

    @Override
    public final void onClick() {
        LogEvvitra.e("evvitra_halfCircleViewTouch onClick--------");
        // With no listener the tap is only logged and nothing is reported.
        if (BaseLoadAdSourceManager.getAdListener(host) != null) {
            AdSourceListener listener = BaseLoadAdSourceManager.getAdListener(host);
            EvvitraADClickType clickType = new EvvitraADClickType("click", BaseLoadAdSourceManager.getTouchView(host).getRawXY(), "main", "hotsplot", "");
            ((AdSourceLoader.SourceListener) listener).onAdClick(clickType);
        }
    }
}
