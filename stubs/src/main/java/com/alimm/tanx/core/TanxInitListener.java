// Stand-in for Tanx's init callbacks.
package com.alimm.tanx.core;

public interface TanxInitListener {
    void error(int code, String message);

    void succ();
}
