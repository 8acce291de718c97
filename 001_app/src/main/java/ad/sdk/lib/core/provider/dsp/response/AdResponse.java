package ad.sdk.lib.core.provider.dsp.response;

import java.util.List;

import app.ad.dsp.nativead.DspAdResponse;
import app.bid.model.BaseResponse;

/**
 * The DSP server's answer: code 0 with the ads in data.ads.
 */
public class AdResponse extends BaseResponse<DspAdResponse, DspAdResponse.Data.AdDataBean> {

    @Override
    public int getCode() {
        return data == null ? -1 : data.code;
    }

    @Override
    public String getMessage() {
        return data == null ? "" : data.msg;
    }

    @Override
    public Class<DspAdResponse> getDataClass() {
        return DspAdResponse.class;
    }

    @Override
    public List<DspAdResponse.Data.AdDataBean> getList() {
        if (data == null || data.data == null || data.data.ads == null || data.data.ads.isEmpty()) {
            return null;
        }
        return data.data.ads;
    }

    @Override
    public boolean hasMore() {
        return data != null && data.code == 0;
    }
}
