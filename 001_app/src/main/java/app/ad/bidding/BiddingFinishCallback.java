/*
 * Carries the arguments of a bidding step until GLXHBiddingHandle reports completion. The
 * constructor captures a BiddingRequest and six further values. onFinish then forwards all of
 * them, plus the reported AdSource, to request.onBiddingFinish. The two boolean arrays are stored
 * without copying, so changes made to them after construction are what onFinish passes on.
 */
package app.ad.bidding;

import com.fl.saas.base.bidding.BiddingRequest;
import com.fl.saas.base.bidding.GLXHBiddingHandle;
import com.fl.saas.common.saas.bean.AdPlace;
import com.fl.saas.common.saas.bean.AdSource;

import java.util.Map;

public final class BiddingFinishCallback implements GLXHBiddingHandle.Callback {
    public final boolean[] enabledFlags;

    public final AdPlace place;
    public final String placeId;
    public final BiddingRequest request;

    public final Map extras;
    public final AdSource source;
    public final boolean[] loadedFlags;

    public BiddingFinishCallback(BiddingRequest request, boolean[] enabledFlags,
                                 AdSource source,
                                 String placeId, boolean[] loadedFlags, AdPlace place, Map extras) {
        this.request = request;
        this.enabledFlags = enabledFlags;
        this.source = source;
        this.placeId = placeId;
        this.loadedFlags = loadedFlags;
        this.place = place;
        this.extras = extras;
    }

    @Override
    public final void onFinish(AdSource adSource) {
        // The AdSource reported at finish goes last and stays separate from the source captured at
        // construction; the argument order must match onBiddingFinish's parameters.
        this.request.onBiddingFinish(this.enabledFlags, this.source, this.placeId, this.loadedFlags, this.place, this.extras, adSource);
    }
}
