package bid.request;

import androidx.annotation.NonNull;

import ad.core.callback.AdRequest;
import app.bid.base.BaseRequest;
import app.bid.model.BidConfig;

/**
 * The RTB request's id. The protobuf body is built by BidRequestBuilder from the same id, so the
 * id is made once and kept.
 */
public class RtbRequest extends BaseRequest {
    private final String requestId;

    public RtbRequest(@NonNull AdRequest apiSlot, @NonNull BidConfig bridgeSlot) {
        super(apiSlot, bridgeSlot);
        requestId = generateRequestId();
    }

    @Override
    public String getRequestId() {
        return requestId;
    }
}
