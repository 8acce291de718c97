package com.evveza.common.http.base;

public interface ApiListener {
    void onFailure(int code, String msg);

    void onResponse(ApiResponse response);
}
