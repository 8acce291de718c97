/*
 * Reads a NativeAdResponse for shared response handling: errorCode gives the status, and at most
 * one bid is exposed, the first bid of the first seat.
 */
package app.ad.pangolin.nativead;

import java.util.ArrayList;
import java.util.List;

import app.bid.model.BaseResponse;

public class BxResponse extends BaseResponse<NativeAdResponse, NativeAdResponse.SeatBid.Bid> {

    @Override
    public Class<NativeAdResponse> getDataClass() {
        return NativeAdResponse.class;
    }

    @Override
    public int getCode() {
        // A missing errorcode is reported as -1.
        return data.errorCode == null ? -1 : data.errorCode;
    }

    @Override
    public String getMessage() {
        return "";
    }

    @Override
    public List<NativeAdResponse.SeatBid.Bid> getList() {
        // Returns null, not an empty list, when there is no seat or the first seat has no bids.
        List<NativeAdResponse.SeatBid.Bid> fm_data = null;
        if (data.seatBids != null && data.seatBids.size() > 0) {
            NativeAdResponse.SeatBid seat = data.seatBids.get(0);
            if (seat.bids != null && seat.bids.size() > 0) {
                NativeAdResponse.SeatBid.Bid bid = seat.bids.get(0);
                fm_data = new ArrayList<>();
                fm_data.add(bid);
            }
        }
        return fm_data;
    }

    @Override
    public boolean hasMore() {
        // Integer.valueOf(0).equals treats a null errorCode as false without unboxing it.
        return Integer.valueOf(0).equals(data.errorCode);
    }
}
