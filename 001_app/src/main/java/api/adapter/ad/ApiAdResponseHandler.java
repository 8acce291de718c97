/*
 * Adapts a parsed NativeAdResponse to the generic BaseResponse contract, taking code and message
 * from the response envelope and reporting hasMore as true exactly when statusCode is 0.
 */
package api.adapter.ad;

import java.util.ArrayList;
import java.util.List;

import app.bid.model.BaseResponse;

public class ApiAdResponseHandler extends BaseResponse<NativeAdResponse, NativeAdResponse.NativeAdItem> {
    @Override
    public List<NativeAdResponse.NativeAdItem> getList() {
        // A missing item gives null rather than an empty list; otherwise the list holds exactly
        // that one item.
        if (data.data == null) return null;
        List<NativeAdResponse.NativeAdItem> list = new ArrayList<>();
        list.add(data.data);
        return list;
    }

    @Override
    public int getCode() {
        return data.statusCode;
    }

    @Override
    public String getMessage() {
        return data.message;
    }

    @Override
    public boolean hasMore() {
        return data.statusCode == 0;
    }

    @Override
    public Class<NativeAdResponse> getDataClass() {
        return NativeAdResponse.class;
    }

}
