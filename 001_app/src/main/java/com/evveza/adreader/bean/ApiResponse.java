package com.evveza.adreader.bean;

/**
 * The {code, message, data} reply of the app's Retrofit services; code 0 is success.
 */
public class ApiResponse<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
