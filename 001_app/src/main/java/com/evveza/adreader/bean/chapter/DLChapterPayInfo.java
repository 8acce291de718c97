package com.evveza.adreader.bean.chapter;

public class DLChapterPayInfo {
    private int chapterId;
    private int price;
    private int balance;
    private int isVipFree;
    private int isSuperUnlock;
    private int isOpenVideo;
    private int unlockPer;
    private int unlockTotal;
    private int unlockUsed;
    private String rechargeUrl;
    private String vipUrl;

    public int getChapterId() {
        return chapterId;
    }

    public int getPrice() {
        return price;
    }

    public int getBalance() {
        return balance;
    }

    public int getIsVipFree() {
        return isVipFree;
    }

    public int getIsSuperUnlock() {
        return isSuperUnlock;
    }

    public int getIsOpenVideo() {
        return isOpenVideo;
    }

    public int getUnlockPer() {
        return unlockPer;
    }

    public int getUnlockTotal() {
        return unlockTotal;
    }

    public int getUnlockUsed() {
        return unlockUsed;
    }

    public String getRechargeUrl() {
        return rechargeUrl;
    }

    public String getVipUrl() {
        return vipUrl;
    }
}
