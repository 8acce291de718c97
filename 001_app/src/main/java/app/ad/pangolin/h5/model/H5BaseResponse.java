/*
 * Unwraps an H5Response reply for shared response handling: code and desc give the status, and the
 * single data object becomes a one-item list.
 */
package app.ad.pangolin.h5.model;

import java.util.ArrayList;
import java.util.List;

import app.bid.model.BaseResponse;

public class H5BaseResponse extends BaseResponse<H5Response, H5Response.ShareData> {
    @Override
    public Class<H5Response> getDataClass() {
        return H5Response.class;
    }

    @Override
    public int getCode() {
        return data.code;
    }

    @Override
    public String getMessage() {
        return data.desc;
    }

    @Override
    public List<H5Response.ShareData> getList() {
        // Returns null, not an empty list, when the reply has no data.
        if (data.data == null) {
            return null;
        }

        List<H5Response.ShareData> result = new ArrayList<>();
        result.add(data.data);
        return result;
    }

    @Override
    public boolean hasMore() {
        // True only when code is 0.
        return data.code == 0;
    }
}
