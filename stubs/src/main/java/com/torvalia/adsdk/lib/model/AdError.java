// Stand-in for the Ptg SDK's error.
package com.torvalia.adsdk.lib.model;

public class AdError {
    public static final int EMPTY_SLOT = 40001;
    public static final int NOT_READY = 40002;

    private final int errorCode;
    private final String message;

    public AdError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
