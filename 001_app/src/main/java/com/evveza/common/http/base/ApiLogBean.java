package com.evveza.common.http.base;

import java.util.HashMap;
import java.util.Map;

/**
 * What a request sent, kept for the log line written when its answer comes back.
 */
public class ApiLogBean {
    private final String url;
    private final Map<String, String> params;
    private final long startTime;

    public ApiLogBean(String url, Map<String, String> params) {
        this.url = url;
        this.params = params == null ? new HashMap<>() : new HashMap<>(params);
        this.startTime = System.currentTimeMillis();
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public String toString() {
        return url + " " + params + " (" + (System.currentTimeMillis() - startTime) + "ms)";
    }
}
