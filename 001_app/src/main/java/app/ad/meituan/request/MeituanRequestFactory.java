package app.ad.meituan.request;

import java.util.UUID;

import ad.core.callback.AdRequest;
import bid.request.BidRequestBuilder;

/**
 * Builds the protobuf body of a Meituan bid request: one impression for the slot, with the app and
 * device of this install.
 */
public class MeituanRequestFactory {

    public static byte[] buildRequest(AdRequest adSlot) {
        String requestId = UUID.randomUUID().toString().replace("-", "").toLowerCase();
        return BidRequestBuilder.toBytes(requestId, adSlot);
    }
}
