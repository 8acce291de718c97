/*
 * Feeds a parsed AdResponse into the shared BaseResponse flow. It exposes the response's code and
 * message, reports hasMore only when code is 0, and cuts the ad list down to at most one item.
 */
package ad.vendor360.model;

import java.util.ArrayList;
import java.util.List;

import app.bid.model.BaseResponse;

/**
 * 一次只处理一个
 */
public class AdResponseAdapter extends BaseResponse<AdResponse, AdResponse.AdItem> {

    @Override
    public Class<AdResponse> getDataClass() {
        return AdResponse.class;
    }

    @Override
    public int getCode() {
        return data.code;
    }

    @Override
    public List<AdResponse.AdItem> getList() {
        // Any null or empty step along data, groups, groups[0] and its ads returns null, not an
        // empty list. Otherwise only the first ad of the first group comes back, so a group with
        // three ads still yields a one-item list.
        if (data.data == null || data.data.groups == null || data.data.groups.size() <= 0 || data.data.groups.get(0) == null || data.data.groups.get(0).ads == null || data.data.groups.get(0).ads.size() <= 0) {
            return null;
        }
        List<AdResponse.AdItem> list = new ArrayList<>();
        list.add(data.data.groups.get(0).ads.get(0));
        return list;
    }

    @Override
    public String getMessage() {
        return data.message;
    }

    @Override
    public boolean hasMore() {
        return data.code == 0;
    }

}
