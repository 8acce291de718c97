/*
 * Turns a tap on a detail bottom view into an ad click on that view's listener, built from the
 * callback's click info with the fixed labels "click", "main" and "button".
 */
package cn.evvitra.ad.inland.ad;

import android.view.View;

import cn.evvitra.ad.inland.ad.reward.model.EvvitraVideoAdDetailBottomView;
import cn.evvitra.ad.inland.base.javabean.EvvitraADClickType;

public final class BottomViewClickListener implements View.OnClickListener {
    public final EvvitraVideoAdDetailBottomView bottomView;
    public final InterstitialWaterfallCallback clickCallback;

    public BottomViewClickListener(EvvitraVideoAdDetailBottomView evvitraVideoAdDetailBottomView, InterstitialWaterfallCallback callback) {
        this.bottomView = evvitraVideoAdDetailBottomView;
        clickCallback = callback;
    }

    @Override
    public final void onClick(View view) {
        // The stored listener is cast to BottomViewClickHandler, so it must be that type. The
        // click info is read from the callback at tap time, not at construction.
        if (EvvitraVideoAdDetailBottomView.getListener(bottomView) != null) {
            ((BottomViewClickHandler) EvvitraVideoAdDetailBottomView.getListener(bottomView)).onAdClick(new EvvitraADClickType("click",this.clickCallback.getClickInfo(), "main", "button", ""));
        }
    }
}
