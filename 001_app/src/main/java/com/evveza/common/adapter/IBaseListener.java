package com.evveza.common.adapter;

public interface IBaseListener {
}
