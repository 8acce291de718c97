/*
 * Relays render results to the bidding listener of the wrapped AdSourceLoader, and records the
 * render-success time on the loader first.
 */
package cn.evvitra.ad.inland.ad;

import android.view.View;

public final class RenderCallbackAdapter implements RenderListener {


    public final AdSourceLoader biddingAd;


    public RenderCallbackAdapter(AdSourceLoader biddingAd) {
        this.biddingAd = biddingAd;
    }

    @Override
    public void onAdRenderSuccess(View view) {
        // The timestamp is stored even when no bidding listener is set.
        AdSourceLoader.setRenderSuccessTime(this.biddingAd, System.currentTimeMillis());
        if (AdSourceLoader.getBiddingListener(this.biddingAd) != null) {
            AdSourceLoader.getBiddingListener(this.biddingAd)
                    .onAdRenderSuccess(view);
        }
    }

    @Override
    public void onAdRenderFailure2(AdError2 adError2) {
        // A null error is not forwarded, so the bidding listener gets no failure call in that
        // case.
        if (AdSourceLoader.getBiddingListener(this.biddingAd) != null && adError2 != null) {
            AdSourceLoader.getBiddingListener(this.biddingAd)
                    .onAdRenderFailure(adError2.getErrorCode(),
                            adError2.getErrorMessage());
        }
    }


}
