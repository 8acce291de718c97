package com.evveza.common.http.base;

/**
 * A typed API answer: {"code":0,"msg":"","data":{...}} with data read into T.
 */
public class NewApiResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
