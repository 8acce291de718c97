/*
 * Decodes a protobuf RTB bid response and exposes at most one bid through the BaseResponse
 * interface. parseBody stores the whole response and picks the first bid of the first seat bid.
 * getList and isDataNull read that stored bid, while hasMore reads the stored response, so it
 * needs a successful parseBody to have set bidResponse first.
 */
package app.ad.rtb.model;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import ssp.standardpb.SSRtbBidding;

import app.bid.model.BaseResponse;

public class BidResponseAdapter extends BaseResponse<RtbNativeAd, SSRtbBidding.BidResponse.Bid> {
    public SSRtbBidding.BidResponse bidResponse;
    public SSRtbBidding.BidResponse.Bid bid;

    @Override
    public int getCode() {
        return 0;
    }

    @Override
    public String getMessage() {
        return "";
    }

    @Override
    public Class<RtbNativeAd> getDataClass() {
        return RtbNativeAd.class;
    }

    @Override
    public List<SSRtbBidding.BidResponse.Bid> getList() {
        if (bid == null) {
            // When no bid was parsed the result is null rather than an empty list; otherwise it is
            // a one-element list.
            return null;
        }
        List<SSRtbBidding.BidResponse.Bid> infos = new ArrayList<>();
        infos.add(bid);
        return infos;
    }

    @Override
    public boolean isDataNull() {
        if (bid != null) return false;
        return true;
    }

    @Override
    public boolean hasMore() {
        // Returns true as soon as the first seat bid holds any bid, the same condition under which
        // parseBody keeps a bid.
        List<SSRtbBidding.BidResponse.SeatBid> seatBidList = bidResponse.getSeatBidList();
        if (seatBidList.size() <= 0) {
            return false;
        }

        SSRtbBidding.BidResponse.SeatBid seatBid = seatBidList.get(0);
        List<SSRtbBidding.BidResponse.Bid> bidList = seatBid.getBidList();
        if (bidList.size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public void parseBody(ResponseBody body) {
        try {
            bidResponse = SSRtbBidding.BidResponse.parseFrom(body.bytes());
            List<SSRtbBidding.BidResponse.SeatBid> seatBidList = bidResponse.getSeatBidList();
            if (seatBidList.size() <= 0) {
                return;
            }

            SSRtbBidding.BidResponse.SeatBid seatBid = seatBidList.get(0);
            List<SSRtbBidding.BidResponse.Bid> bidList = seatBid.getBidList();
            if (bidList.size() <= 0) {
                return;
            }

            // With seat bids [S0: B0, B1], bid becomes B0 and B1 is not kept.
            bid = bidList.get(0);
        } catch (Exception e) {
            // Decode failures are only logged. bid stays null, so isDataNull then reports true.
            e.printStackTrace();
        }
    }
}
