/*
 * Adapts a parsed AdResponse to BaseResponse. getCode and getMessage expose retcode and reason,
 * hasMore is true only for retcode 200, and getList yields null or a one-element list.
 */
package ad.response;

import java.util.ArrayList;
import java.util.List;

import app.bid.model.BaseResponse;

public class HmsDataProcessor extends BaseResponse<AdResponse, AdResponse.SlotAds.AdContent> {
    @Override
    public Class<AdResponse> getDataClass() {
        return AdResponse.class;
    }

    @Override
    public int getCode() {
        return data.retCode;
    }

    @Override
    public List<AdResponse.SlotAds.AdContent> getList() {
        // The result is null, not an empty list, when there are no slots or the first slot has no
        // contents. With two slots of three contents each, the list holds just slot 0's first
        // content.
        if (data.multiAds == null || data.multiAds.size() <= 0)
            return null;
        // only the first content of the first slot is used
        AdResponse.SlotAds slotAds = data.multiAds.get(0);
        List<AdResponse.SlotAds.AdContent> list = null;
        if (slotAds.contents != null && slotAds.contents.size() > 0) {
            list = new ArrayList<>();
            list.add(slotAds.contents.get(0));
        }
        return list;
    }

    @Override
    public String getMessage() {
        return data.reason;
    }

    @Override
    public boolean hasMore() {
        return data.retCode == 200;
    }
}
