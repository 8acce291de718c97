// Stand-in for Tanx's request error.
package com.alimm.tanx.core.request;

public class TanxError {
    public static final int ERROR_PID_EMPTY = 100001;

    private final int code;
    private final String message;

    public TanxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
