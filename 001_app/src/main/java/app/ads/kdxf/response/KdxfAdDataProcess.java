/*
 * Adapts a parsed KdxfAdResponse to the base response contract: the code and message come straight
 * from it, and the ad list holds at most one ad.
 */
package app.ads.kdxf.response;

import app.bid.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class KdxfAdDataProcess extends BaseResponse<KdxfAdResponse, KdxfAdResponse.Data.Group2.Ad2> {

    @Override
    public Class<KdxfAdResponse> getDataClass() {
        return KdxfAdResponse.class;
    }

    @Override
    public int getCode() {
        return data.code;
    }

    /**
     * Returns null, not an empty list, when data, groups or the first group's ads are missing or
     * empty; otherwise it returns only the first group's first ad, so groups [[A,B],[C]] give [A].
     */
    @Override
    public List<KdxfAdResponse.Data.Group2.Ad2> getList() {
        List<KdxfAdResponse.Data.Group2.Ad2> adList = null;
        if (data.data != null && data.data.groups != null && data.data.groups.size() > 0) {
            KdxfAdResponse.Data.Group2 group = data.data.groups.get(0);
            if (group.ads != null && group.ads.size() > 0) {
                adList = new ArrayList<>();
                adList.add(group.ads.get(0));
            }
        }
        return adList;
    }

    @Override
    public String getMessage() {
        return data.message;
    }

    @Override
    public boolean hasMore() {
        // True exactly when the response code is 0.
        return data.code == 0 ;
    }
}
