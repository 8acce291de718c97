// Stand-in for Tanx's video player error.
package com.alimm.tanx.core.request;

public class TanxPlayerError extends TanxError {
    public TanxPlayerError(int code, String message) {
        super(code, message);
    }
}
