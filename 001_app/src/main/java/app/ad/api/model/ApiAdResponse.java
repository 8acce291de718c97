/*
 * Wraps a single AdSlot2 as the result of an API ad request. It reports code 0, an empty message,
 * more data and non-null data whatever the body holds, and parseBody ignores the body.
 */
package app.ad.api.model;

import java.util.ArrayList;
import java.util.List;

import app.bid.model.BaseResponse;
import ad.site.base.AdSlot2;
import okhttp3.ResponseBody;

public class ApiAdResponse extends BaseResponse<ApiAdItem, AdSlot2> {

    /**
     * Set this through setNativeAd before getList, or the list holds one null element.
     */
    public AdSlot2 nativeAd;

    public void setNativeAd(AdSlot2 nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public int getCode() {
        return 0;
    }

    @Override
    public String getMessage() {
        return "";
    }

    @Override
    public boolean hasMore() {
        return true;
    }

    @Override
    public boolean isDataNull() {
        return false;
    }

    @Override
    public void parseBody(ResponseBody response) {
    }


    @Override
    public Class<ApiAdItem> getDataClass() {
        return ApiAdItem.class;
    }

    @Override
    public List<AdSlot2> getList() {
        // The list always has exactly one element, even when nativeAd is null.
        List<AdSlot2> adSlot2s = new ArrayList<>();
        adSlot2s.add(nativeAd);
        return adSlot2s;
    }


}
