package app.ad.api.sdk.http;

import com.evveza.common.util.Util;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * The lemon exchange's executor: the request map sent as a JSON body.
 */
public class AdRequestExecutor extends ad.sdk.thirdparty.api.net.AdRequestExecutor {

    public static RequestBody encodeParams(Map<String, Object> params) {
        return RequestBody.create(Util.Gson.toJson(params), JSON);
    }
}
