package com.evveza.common.base;

public interface BaseContractView<P> {
    void setPresenter(P presenter);
}
