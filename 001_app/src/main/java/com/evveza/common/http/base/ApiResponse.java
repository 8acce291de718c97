package com.evveza.common.http.base;

/**
 * The envelope of the app's API answers: {"code":0,"msg":"","data":...}. data stays as Gson
 * parsed it (a map, a list, a string or a number) until the caller reads it into its own class.
 */
public class ApiResponse {
    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
