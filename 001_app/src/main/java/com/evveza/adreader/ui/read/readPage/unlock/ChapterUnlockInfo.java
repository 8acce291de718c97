package com.evveza.adreader.ui.read.readPage.unlock;

public class ChapterUnlockInfo {
    private int unlockCount;
    private boolean showTip;
    private int template;

    public int getUnlockCount() {
        return unlockCount;
    }

    public boolean isShowTip() {
        return showTip;
    }

    public int getTemplate() {
        return template;
    }
}
