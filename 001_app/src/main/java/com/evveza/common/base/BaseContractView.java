package com.evveza.common.base;

public interface BaseContractView {
}
