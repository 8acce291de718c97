package adlib.sdk.mediation.core.net;

import com.evveza.common.util.Util;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * The own API source's executor: the request map sent as a JSON body.
 */
public class AdRequestExecutor extends ad.sdk.thirdparty.api.net.AdRequestExecutor {

    public static RequestBody buildBody(Map<String, Object> params) {
        return RequestBody.create(Util.Gson.toJson(params), JSON);
    }
}
