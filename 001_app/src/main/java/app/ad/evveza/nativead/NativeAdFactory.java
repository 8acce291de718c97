/*
 * Adapts a parsed AdResponse to the bidding base class: code 0 counts as hasMore, and the code and
 * message pass straight through.
 */
package app.ad.evveza.nativead;

import app.bid.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class NativeAdFactory extends BaseResponse<AdResponse, AdResponse.AdItem> {

    @Override
    public Class<AdResponse> getDataClass() {
        return AdResponse.class;
    }

    @Override
    public boolean hasMore() {
        return data.code == 0;
    }

    @Override
    public int getCode() {
        return data.code;
    }

    @Override
    public List<AdResponse.AdItem> getList() {
        // Only the first ad is used, in a new one-element list; null or empty ads give null, not
        // an empty list.
        if (data.ads != null && data.ads.size() > 0) {
            List<AdResponse.AdItem> items = new ArrayList<>();
            items.add(data.ads.get(0));
            return items;
        }
        return null;
    }

    @Override
    public String getMessage() {
        return data.message;
    }
}
