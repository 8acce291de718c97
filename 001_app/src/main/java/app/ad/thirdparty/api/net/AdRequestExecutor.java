package app.ad.thirdparty.api.net;

import com.evveza.common.util.Util;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * The 360 exchange's executor: the request map sent as a JSON body.
 */
public class AdRequestExecutor extends ad.sdk.thirdparty.api.net.AdRequestExecutor {

    public static RequestBody encodeParams(Map<String, Object> params) {
        return RequestBody.create(Util.Gson.toJson(params), JSON);
    }
}
