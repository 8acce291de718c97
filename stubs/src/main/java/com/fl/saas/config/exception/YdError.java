// Stand-in for the fl.saas (Yd) SDK's error.
package com.fl.saas.config.exception;

public class YdError {
    public static final int EMPTY_KEY = 100;
    public static final int NOT_READY = 101;

    private final int code;
    private final String msg;

    public YdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
