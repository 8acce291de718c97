/*
 * Passes the slot and bid configuration to BaseRequest; getRequestId delegates to
 * generateRequestId on every call, without caching the id.
 */
package app.ad.tg.request;

import androidx.annotation.NonNull;

import app.bid.model.BidConfig;
import app.bid.base.BaseRequest;
import ad.core.callback.AdRequest;
import support.annotation.nullness.NonNullAnnotation;

public class TgAdRequest extends BaseRequest {
    public TgAdRequest(@NonNull AdRequest apiSlot, @NonNullAnnotation BidConfig bridgeSlot) {
        super(apiSlot, bridgeSlot);
    }

    @Override
    public String getRequestId() {
        return generateRequestId();
    }
}
