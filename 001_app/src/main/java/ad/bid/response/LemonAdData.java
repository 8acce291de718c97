/*
 * Adapts the parsed AdModel to the base response class. getDataClass returns AdModel.class, and
 * the other getters read code, message, the flag and the item list from data.
 */
package ad.bid.response;

import java.util.ArrayList;
import java.util.List;

import ad.sdk.mediation.adx.channel.bid.response.model.AdModel;
import app.ad.adx.model.response.BidResponse;
import app.bid.model.BaseResponse;

public class LemonAdData extends  BaseResponse<AdModel, BidResponse> {
    @Override
    public Class<AdModel> getDataClass() {
        return AdModel.class;
    }

    @Override
    public int getCode() {
        return data.code;
    }

    // 只取返回列表中的第一条
    @Override
    public List<BidResponse> getList() {
        // A list of three bids yields a new one-element list holding only the first. A null or
        // empty list yields null, not an empty list.
        if (data.items != null && data.items.size() > 0) {
            List<BidResponse> list = new ArrayList<>();
            list.add(data.items.get(0));
            return list;
        }
        return null;
    }

    @Override
    public String getMessage() {
        return data.message;
    }

    @Override
    public boolean hasMore() {
        return data.success;
    }
}
