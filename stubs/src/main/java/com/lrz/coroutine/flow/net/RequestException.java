// Stand-in for com.lrz.coroutine's request failure: a message and an error code.
package com.lrz.coroutine.flow.net;

public class RequestException extends RuntimeException {
    private final int code;

    public RequestException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
