/*
 * Stores six unlock settings as separate keys in table "unlock_data". Each setter updates its
 * field and writes that one key to the store at once. saveMulti writes all six keys, and loadMulti
 * reads all six back, passing the current field value as the default argument. saveByObj copies
 * another UnlockData through the setters, so every copied field is written too.
 */
package com.zenvorio.data.conf;

import com.lrz.multi.Interface.IMultiClassData;
import com.lrz.multi.Interface.IMultiData;

import app.config.model.api.UnlockData;
import app.storage.core.DataStoreManager;
import app.storage.core.ZLAll;

public final class UnlockDataImp extends UnlockData implements IMultiData, IMultiClassData<UnlockData> {
    public UnlockDataImp() {
        // These values are in place before any load, and loadMulti hands them to the store as the
        // default arguments.
        vipSwitch = 2;
        unlockTimes = 0;
        //观看广告开关
        adSwitch = 1;
        buyVipDesc = "\u5f00\u901aVIP\u89e3\u9501\u5168\u96c6";
        reachTimes = 0;
        ecpmLimit = 0;
    }

    @Override
    public boolean isLazy() {
        return true;
    }

    @Override
    public void loadMulti(boolean force) {
        vipSwitch = DataStoreManager.INSTANCE.getStore().get("unlock_data", "vipSwitch", vipSwitch);
        unlockTimes = DataStoreManager.INSTANCE.getStore().get("unlock_data", "unlockTimes", unlockTimes);
        adSwitch = DataStoreManager.INSTANCE.getStore().get("unlock_data", "adSwitch", adSwitch);
        // A null description is swapped for an empty string before it is passed to the store as
        // the default.
        buyVipDesc = DataStoreManager.INSTANCE.getStore().get("unlock_data", "buyVipDesc", buyVipDesc != null ? buyVipDesc : "");
        reachTimes = DataStoreManager.INSTANCE.getStore().get("unlock_data", "reachTimes", reachTimes);
        ecpmLimit = DataStoreManager.INSTANCE.getStore().get("unlock_data", "ecpmLimit", ecpmLimit);
    }

    @Override
    public void saveMulti() {
        // This writes every field, whether or not it changed since the last load.
        DataStoreManager.INSTANCE.getStore().put("unlock_data", "vipSwitch", vipSwitch);
        DataStoreManager.INSTANCE.getStore().put("unlock_data", "unlockTimes", unlockTimes);
        DataStoreManager.INSTANCE.getStore().put("unlock_data", "adSwitch", adSwitch);
        DataStoreManager.INSTANCE.getStore().put("unlock_data", "buyVipDesc", buyVipDesc);
        DataStoreManager.INSTANCE.getStore().put("unlock_data", "reachTimes", reachTimes);
        DataStoreManager.INSTANCE.getStore().put("unlock_data", "ecpmLimit", ecpmLimit);
    }

    @Override
    public String tableName() {
        return "unlock_data";
    }

    @Override
    public String toString() {
        return ZLAll.gson.toJson(this);
    }

    @Override
    public int getAdSwitch() {
        return adSwitch;
    }

    @Override
    public int getEcpmLimit() {
        return ecpmLimit;
    }

    @Override
    public String getBuyVipDesc() {
        return buyVipDesc;
    }

    @Override
    public int getReachTimes() {
        return reachTimes;
    }

    @Override
    public int getUnlockTimes() {
        return unlockTimes;
    }

    @Override
    public int getVipSwitch() {
        return vipSwitch;
    }

    @Override
    public void setAdSwitch(int adSwitch) {
        // Like the other int setters, this writes even when the value is unchanged, because there
        // is no equality check.
        this.adSwitch = adSwitch;
        DataStoreManager.INSTANCE.getStore().put("unlock_data", "adSwitch", adSwitch);
    }

    @Override
    public void setBuyVipDesc(String buyVipDesc) {
        // This is a reference comparison. The same String object skips the write, but an equal
        // string held in a different object is still written again.
        if (buyVipDesc == this.buyVipDesc) {
            return;
        }
        // Null is stored as an empty string, so the description kept by this setter is never null.
        if (buyVipDesc == null) {
            buyVipDesc = "";
        }
        this.buyVipDesc = buyVipDesc;
        DataStoreManager.INSTANCE.getStore().put("unlock_data", "buyVipDesc", buyVipDesc);
    }

    @Override
    public void setEcpmLimit(int ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
        DataStoreManager.INSTANCE.getStore().put("unlock_data", "ecpmLimit", ecpmLimit);
    }

    @Override
    public void setReachTimes(int reachTimes) {
        this.reachTimes = reachTimes;
        DataStoreManager.INSTANCE.getStore().put("unlock_data", "reachTimes", reachTimes);
    }

    @Override
    public void setUnlockTimes(int unlockTimes) {
        this.unlockTimes = unlockTimes;
        DataStoreManager.INSTANCE.getStore().put("unlock_data", "unlockTimes", unlockTimes);
    }

    @Override
    public void setVipSwitch(int vipSwitch) {
        this.vipSwitch = vipSwitch;
        DataStoreManager.INSTANCE.getStore().put("unlock_data", "vipSwitch", vipSwitch);
    }

    @Override
    public void saveByObj(UnlockData rawBean) {
        // Each setter writes its own key, so one copy makes six store writes. A null description
        // from the source becomes an empty string.
        setVipSwitch(rawBean.getVipSwitch());
        setUnlockTimes(rawBean.getUnlockTimes());
        setAdSwitch(rawBean.getAdSwitch());
        setBuyVipDesc(rawBean.getBuyVipDesc());
        setReachTimes(rawBean.getReachTimes());
        setEcpmLimit(rawBean.getEcpmLimit());
    }
}
