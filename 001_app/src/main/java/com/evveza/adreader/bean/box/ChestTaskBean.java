package com.evveza.adreader.bean.box;

public class ChestTaskBean {
    public String desc;
    public int interval;
    public String directGetCoinsKey;
    public int directGetCoins;
    public String directGetCoinsDesc;
    public int directGetCoinsType;
    public long endTime;
    public String countdownVideoRewardsKey;
    public int countdownVideoRewards;
    public String countdownVideoRewardsDesc;
    public int countdownVideoRewardsType;
    public boolean isCountdownCLick;
    public String chestKey;
    public int chestAmount;
    public String chestAmountDesc;
    public int chestType;

}
