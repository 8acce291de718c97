/*
 * Adapts a parsed PddAdResponse to BaseResponse. Success, code and message all come from the
 * no-bid reason, and the result list exposes at most the first bid of the first seat.
 */
package app.ad.pdd2;

import app.bid.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼多多响应结果
 */
public class PddNativeAdData extends BaseResponse<PddAdResponse, PddAdResponse.SeatBid.Bid> {
    @Override
    public Class<PddAdResponse> getDataClass() {
        return PddAdResponse.class;
    }

    @Override
    public boolean hasMore() {
        // Reason 0 is the only value treated as success, so a response without nbr also counts as
        // success.
        return data.getNoBidReason() == 0;
    }

    @Override
    public String getMessage() {
        return data.getNoBidMessage(data.getNoBidReason());
    }

    @Override
    public int getCode() {
        return data.getNoBidReason();
    }

    @Override
    public List<PddAdResponse.SeatBid.Bid> getList() {
        // Stays null, not an empty list, when there is no seat, no bid, or the first bid is null.
        // Otherwise it holds exactly one bid.
        List<PddAdResponse.SeatBid.Bid> list = null;
        if (data.getSeatBids() != null && data.getSeatBids().size() > 0) {
            PddAdResponse.SeatBid seatBids = data.getSeatBids().get(0);
            if (seatBids != null && seatBids.getBids() != null && seatBids.getBids().size() != 0) {
                PddAdResponse.SeatBid.Bid bid = seatBids.getBids().get(0);
                if (bid != null) {
                    list = new ArrayList<>();
                    list.add(seatBids.getBids().get(0));
                }
            }
        }
        return list;
    }
}
