package com.evveza.scene.bean.inner;

public class AppPopAdBean {
    private int readTime;
    private int reqTimeLimit;
    public int popCount;
    public int popTime;

    public int getReadTime() {
        return readTime;
    }

    public int getReqTimeLimit() {
        return reqTimeLimit;
    }
}
