/*
 * Holds five user settings and persists each one under a snake_case key in table "user_setting", a
 * key that differs from the field name; for example, runMode is stored as "run_mode". Setters
 * change the field and write that key straight away. loadMulti reads all five back with the
 * current value as the default, and saveMulti writes all five.
 */
package com.zenvorio.data.conf;

import com.lrz.multi.Interface.IMultiData;

import app.config.model.api.UserSettingConf;
import app.storage.core.DataStoreManager;
import app.storage.core.ZLAll;

public final class UserSettingConfImp implements IMultiData, UserSettingConf {
    /**
     * These initial values are the defaults handed to the store by loadMulti: unlockSwitch false,
     * runMode 1, recommendSwitch true, personalRec false, privacyAgreement false.
     */
    public boolean unlockSwitch = false;
    public int runMode = 1;
    public boolean recommendSwitch = true;
    public boolean personalRec = false;
    public boolean privacyAgreement = false;

    @Override
    public boolean isLazy() {
        return false;
    }

    @Override
    public void loadMulti(boolean force) {
        // The key strings here must match those in saveMulti and the setters, or a load would read
        // a different entry than the one that was written.
        unlockSwitch = DataStoreManager.INSTANCE.getStore().get("user_setting", "unlock_switch", unlockSwitch);
        runMode = DataStoreManager.INSTANCE.getStore().get("user_setting", "run_mode", runMode);
        recommendSwitch = DataStoreManager.INSTANCE.getStore().get("user_setting", "recommend_switch", recommendSwitch);
        personalRec = DataStoreManager.INSTANCE.getStore().get("user_setting", "personal_rec", personalRec);
        privacyAgreement = DataStoreManager.INSTANCE.getStore().get("user_setting", "privacy_agreement", privacyAgreement);
    }

    @Override
    public void saveMulti() {
        DataStoreManager.INSTANCE.getStore().put("user_setting", "unlock_switch", unlockSwitch);
        DataStoreManager.INSTANCE.getStore().put("user_setting", "run_mode", runMode);
        DataStoreManager.INSTANCE.getStore().put("user_setting", "recommend_switch", recommendSwitch);
        DataStoreManager.INSTANCE.getStore().put("user_setting", "personal_rec", personalRec);
        DataStoreManager.INSTANCE.getStore().put("user_setting", "privacy_agreement", privacyAgreement);
    }

    @Override
    public String tableName() {
        return "user_setting";
    }

    /**
     * Serializes this object with the shared Gson instance, so its fields appear in the output.
     */
    @Override
    public String toString() {
        return ZLAll.gson.toJson(this);
    }

    @Override
    public void setRecommendSwitch(boolean recommendSwitch) {
        // This writes even when the value is unchanged, because no equality check is done.
        this.recommendSwitch = recommendSwitch;
        DataStoreManager.INSTANCE.getStore().put("user_setting", "recommend_switch", recommendSwitch);
    }

    @Override
    public int getRunMode() {
        return runMode;
    }

    @Override
    public boolean isUnlockSwitch() {
        return unlockSwitch;
    }

    @Override
    public void setPersonalRec(boolean personalRec) {
        this.personalRec = personalRec;
        DataStoreManager.INSTANCE.getStore().put("user_setting", "personal_rec", personalRec);
    }

    @Override
    public boolean isPersonalRec() {
        return personalRec;
    }

    @Override
    public void setUnlockSwitch(boolean unlockSwitch) {
        this.unlockSwitch = unlockSwitch;
        DataStoreManager.INSTANCE.getStore().put("user_setting", "unlock_switch", unlockSwitch);
    }

    @Override
    public boolean isPrivacyAgreement() {
        return privacyAgreement;
    }

    @Override
    public boolean isRecommendSwitch() {
        return recommendSwitch;
    }

    @Override
    public void setPrivacyAgreement(boolean privacyAgreement) {
        this.privacyAgreement = privacyAgreement;
        DataStoreManager.INSTANCE.getStore().put("user_setting", "privacy_agreement", privacyAgreement);
    }

    @Override
    public void setRunMode(int runMode) {
        // runMode is an int with no range check, so any value is stored exactly as given.
        this.runMode = runMode;
        DataStoreManager.INSTANCE.getStore().put("user_setting", "run_mode", runMode);
    }

}
