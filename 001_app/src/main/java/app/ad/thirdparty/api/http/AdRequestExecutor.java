package app.ad.thirdparty.api.http;

import com.evveza.common.util.Util;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * The JX exchange's executor: the request map, which carries its own auth digest, sent as a JSON body.
 */
public class AdRequestExecutor extends ad.sdk.thirdparty.api.net.AdRequestExecutor {

    public static RequestBody signParams(Map<String, Object> params) {
        return RequestBody.create(Util.Gson.toJson(params), JSON);
    }
}
