package app.ad.meituan.request;

import app.bid.base.BaseRequest;
import app.bid.model.BidConfig;
import ad.core.callback.AdRequest;

/**
 * One Meituan bid request. Its id is made once, so every report of this request carries the same
 * id.
 */
public class MeituanBidProvider extends BaseRequest {

    public final AdRequest apiSlot;
    public final BidConfig bridgeSlot;
    private final String requestId;

    public MeituanBidProvider(AdRequest apiSlot, BidConfig bridgeSlot) {
        super(apiSlot, bridgeSlot);
        this.apiSlot = apiSlot;
        this.bridgeSlot = bridgeSlot;
        this.requestId = generateRequestId();
    }

    @Override
    public String getRequestId() {
        return requestId;
    }
}
