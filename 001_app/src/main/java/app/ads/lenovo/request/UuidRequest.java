/*
 * Request that builds a PlaceRequest from the ad request's placement fields once, in its
 * constructor. Its getRequestId returns a new random 32-character lowercase ID on every call.
 */
package app.ads.lenovo.request;

import androidx.annotation.NonNull;

import java.util.UUID;

import app.bid.model.BidConfig;
import app.bid.base.BaseRequest;
import ad.core.callback.AdRequest;
import app.ad.screen.request.PlaceRequest;

/**
 * Request implementation using a UUID as request ID
 */
public class UuidRequest extends BaseRequest {

    public PlaceRequest innerRequest;

    public UuidRequest(@NonNull AdRequest apiSlot, @NonNull BidConfig bridgeSlot) {
        super(apiSlot, bridgeSlot);
        // The placeId, style, siteId, width and height values are read once here. Later changes to
        // apiSlot do not reach innerRequest.
        innerRequest = new PlaceRequest(apiSlot.placeId, apiSlot.style, apiSlot.siteId, apiSlot.width, apiSlot.height);
    }

    @Override
    public String getRequestId() {
        // Generates a new random UUID on each call. The 36-character UUID string loses its 4
        // hyphens, leaving 32 characters, so a caller that needs a stable ID must keep the first
        // result.
        return UUID.randomUUID().toString().replace("-", "").toLowerCase();
    }
}
