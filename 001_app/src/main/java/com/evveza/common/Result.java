package com.evveza.common;

public interface Result<T> {
    void callBack(T t);
}
