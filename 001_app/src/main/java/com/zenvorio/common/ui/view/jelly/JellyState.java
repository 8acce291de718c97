package com.zenvorio.common.ui.view.jelly;

/**
 * Value order matters: JellyLayout ignores nested scrolls in states above SCROLL.
 */
public enum JellyState {
    NORMAL(0),//正常状态
    SCROLL(1),//滚动状态
    REFRESH(2),//刷新状态
    LOAD_MORE(3),//加载更多状态
    RESET(4);//滚动重置状态

    public int value;

    JellyState(int value) {
        this.value = value;
    }
}
