/*
 * Slot request built from an ad request and bid config, which carries its own identifier
 * serialized as "id".
 */
package app.ad.api.request;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

import ad.core.callback.AdRequest;
import app.bid.base.BaseRequest;
import app.bid.model.BidConfig;
import support.annotation.nullness.NonNullAnnotation;

public class AdSlotRequest extends BaseRequest {

    @SerializedName("id")
    public String requestId;

    public AdSlotRequest(@NonNullAnnotation AdRequest apiSlot, @NonNullAnnotation BidConfig bridgeSlot) {
        super(apiSlot, bridgeSlot);
        // A lowercase random UUID is generated on each constructor call, so every request gets a
        // distinct id.
        requestId = UUID.randomUUID().toString().toLowerCase();
    }

    @Override
    public String getRequestId() {
        return requestId;
    }
}
