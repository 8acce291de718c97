package com.evveza.common.http.base;

public interface NewApiListener<T> {
    void onSuccess(T data);

    void onFailure(int code, String msg);
}
