/*
 * Exposes a decoded WaveAdResponse through BaseResponse: code and message come straight from the
 * response, and the creative list holds only the markup of the first ad, or is null when there are
 * no ads.
 */
package ads.wave.adapter.response;

import app.bid.model.BaseResponse;
import app.bid.model.ResponseData;

import java.util.ArrayList;
import java.util.List;

public class ZyghApiNativeAdParser extends BaseResponse<WaveAdResponse, WaveAdResponse.AdCreative> {
    @Override
    public Class<WaveAdResponse> getDataClass() {
        return WaveAdResponse.class;
    }

    @Override
    public int getCode() {
        return ((WaveAdResponse) this.data).code;
    }

    @Override
    public String getMessage() {
        return ((WaveAdResponse) this.data).message;
    }

    @Override
    public List<WaveAdResponse.AdCreative> getList() {
        ResponseData responseData = this.data;
        if (((WaveAdResponse) responseData).ads == null || ((WaveAdResponse) responseData).ads.size() <= 0) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        // Later ads are ignored, so the list never has more than one entry.
        arrayList.add(((WaveAdResponse) this.data).ads.get(0).markup);
        return arrayList;
    }

    @Override
    public boolean hasMore() {
        return ((WaveAdResponse) this.data).code == 0;
    }
}
