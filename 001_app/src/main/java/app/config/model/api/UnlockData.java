package app.config.model.api;

import java.io.Serializable;

public class UnlockData implements Serializable {

    public int vipSwitch;
    public int unlockTimes;
    public int adSwitch;
    public String buyVipDesc;
    public int reachTimes;
    public int ecpmLimit;

    public int getVipSwitch() {
        return vipSwitch;
    }

    public void setVipSwitch(int vipSwitch) {
        this.vipSwitch = vipSwitch;
    }

    public int getUnlockTimes() {
        return unlockTimes;
    }

    public void setUnlockTimes(int unlockTimes) {
        this.unlockTimes = unlockTimes;
    }

    public int getAdSwitch() {
        return adSwitch;
    }

    public void setAdSwitch(int adSwitch) {
        this.adSwitch = adSwitch;
    }

    public String getBuyVipDesc() {
        return buyVipDesc;
    }

    public void setBuyVipDesc(String buyVipDesc) {
        this.buyVipDesc = buyVipDesc;
    }

    public int getReachTimes() {
        return reachTimes;
    }

    public void setReachTimes(int reachTimes) {
        this.reachTimes = reachTimes;
    }

    public int getEcpmLimit() {
        return ecpmLimit;
    }

    public void setEcpmLimit(int ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
    }
}
