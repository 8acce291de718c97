package com.app.thirdparty.api.request;

import com.evveza.common.util.Util;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * The Kdxf exchange's executor: the request map sent as a JSON body.
 */
public class AdRequestExecutor extends ad.sdk.thirdparty.api.net.AdRequestExecutor {

    public static RequestBody encode(Map<String, Object> params) {
        return RequestBody.create(Util.Gson.toJson(params), JSON);
    }
}
