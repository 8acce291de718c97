/*
 * Wraps a kdxf response for the bid framework. The code and message come straight from the parsed
 * data, and only the first returned item is passed on, as a one-element list.
 */
package ad.kdxf;

import app.bid.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class KdxfAdResponse extends BaseResponse<KdxfAdData, KdxfAdData.KdxfAdItem> {

    @Override
    public Class<KdxfAdData> getDataClass() {
        return KdxfAdData.class;
    }

    @Override
    public int getCode() {
        return data.code;
    }

    @Override
    public String getMessage() {
        return data.message;
    }

    @Override
    public boolean hasMore() {
        return 70200 == data.code;
    }

    @Override
    public List<KdxfAdData.KdxfAdItem> getList() {
        // Returns null rather than an empty list when items are absent or empty.
        if (data.items != null && data.items.size() > 0) {
            List<KdxfAdData.KdxfAdItem> list = new ArrayList<>();
            list.add(data.items.get(0));
            return list;
        }
        return null;
    }
}
