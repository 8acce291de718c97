/*
 * Holds fifteen values in the "SignConf" config storage table: strings, int counters, booleans, a
 * SignInInfo object and a map of SignConf.SignRecord by string key. loadMulti reads every field in
 * declaration order, and saveMulti writes the same fifteen keys. Each key equals its field name
 * except autoSign, which is stored as "IsAutoSign". The string setters and setContinueReadAge skip
 * an identical reference and replace null; the int and boolean setters write on every call;
 * setUserSign copies entries into the held map in place.
 */
package com.evveza.data.conf;

import com.lrz.multi.Interface.IMultiData;
import com.lrz.multi.MultiHashMap;

import java.util.Map;

import app.config.SignConf;
import app.model2.SignInInfo;
import app.config.store.ConfigHolder;
import app.store.core.GsonHolder;

public final class SignConfImp implements IMultiData, SignConf {

    /**
     * The count and read-time values are strings rather than numbers, and the setters never leave
     * them null.
     */
    public String signScreenPageExposedCount = "";
    public String lastWelfareSignShowTime = "";
    public int popCount = 0;
    public int showSignDlgCount = 0;
    /**
     * Starts null. loadMulti assigns it on each load, with a fresh SignInInfo as the read's
     * default.
     */
    public SignInInfo continueReadAge = null;
    public int showCycleSignDlgCount = 0;
    public int todayCashDlgCount = 0;
    public boolean isInFirstCycle = false;
    public String cofId = "";
    /**
     * Null until loadMulti binds a map to this table and key "userSign". setUserSign calls clear
     * on it, so loadMulti must run first.
     */
    public Map<String, SignConf.SignRecord> userSign = null;
    public String signScreenPageExposedReadTime = "";
    public boolean showRedPackage = false;
    public int interval = 0;
    public int totalCashDlgCount = 0;
    /**
     * Persisted under "IsAutoSign", not under the field name.
     */
    public boolean autoSign = false;

    @Override
    public boolean isLazy() {
        return true;
    }

    @Override
    public void loadMulti(boolean reload) {
        // Each string read passes the current value, or "" if it is null, as the default. Each
        // primitive read passes its current value.
        signScreenPageExposedCount = ConfigHolder.INSTANCE.storage().get("SignConf", "signScreenPageExposedCount", signScreenPageExposedCount == null ? "" : signScreenPageExposedCount);
        lastWelfareSignShowTime = ConfigHolder.INSTANCE.storage().get("SignConf", "lastWelfareSignShowTime", lastWelfareSignShowTime == null ? "" : lastWelfareSignShowTime);
        popCount = ConfigHolder.INSTANCE.storage().get("SignConf", "popCount", popCount);
        showSignDlgCount = ConfigHolder.INSTANCE.storage().get("SignConf", "showSignDlgCount", showSignDlgCount);
        // Unlike the other fields, the default here is a new SignInInfo rather than the current
        // continueReadAge, so a value already in memory is not passed as the fallback.
        continueReadAge = ConfigHolder.INSTANCE.storage().get("SignConf", "continueReadAge", new SignInInfo());
        showCycleSignDlgCount = ConfigHolder.INSTANCE.storage().get("SignConf", "showCycleSignDlgCount", showCycleSignDlgCount);
        todayCashDlgCount = ConfigHolder.INSTANCE.storage().get("SignConf", "todayCashDlgCount", todayCashDlgCount);
        isInFirstCycle = ConfigHolder.INSTANCE.storage().get("SignConf", "isInFirstCycle", isInFirstCycle);
        cofId = ConfigHolder.INSTANCE.storage().get("SignConf", "cofId", cofId == null ? "" : cofId);
        // A new map bound to key "userSign" replaces any earlier one before the stored entries are
        // copied in. A map obtained from getUserSign before a reload is therefore a different
        // object from the field afterward.
        userSign = new MultiHashMap<>(tableName(), "userSign");
        userSign.putAll(ConfigHolder.INSTANCE.storage().get("SignConf", "userSign", new MultiHashMap<SignConf.SignRecord>(tableName(), "userSign") {}));
        signScreenPageExposedReadTime = ConfigHolder.INSTANCE.storage().get("SignConf", "signScreenPageExposedReadTime", signScreenPageExposedReadTime == null ? "" : signScreenPageExposedReadTime);
        showRedPackage = ConfigHolder.INSTANCE.storage().get("SignConf", "showRedPackage", showRedPackage);
        interval = ConfigHolder.INSTANCE.storage().get("SignConf", "interval", interval);
        totalCashDlgCount = ConfigHolder.INSTANCE.storage().get("SignConf", "totalCashDlgCount", totalCashDlgCount);
        // The key "IsAutoSign" differs from the field name; saveMulti and setAutoSign use the same
        // key.
        autoSign = ConfigHolder.INSTANCE.storage().get("SignConf", "IsAutoSign", autoSign);
    }

    @Override
    public void saveMulti() {
        // Writes the same fifteen keys that loadMulti reads, so a new field needs matching lines
        // in loadMulti, in saveMulti and in its setter.
        ConfigHolder.INSTANCE.storage().put("SignConf", "signScreenPageExposedCount", signScreenPageExposedCount);
        ConfigHolder.INSTANCE.storage().put("SignConf", "lastWelfareSignShowTime", lastWelfareSignShowTime);
        ConfigHolder.INSTANCE.storage().put("SignConf", "popCount", popCount);
        ConfigHolder.INSTANCE.storage().put("SignConf", "showSignDlgCount", showSignDlgCount);
        ConfigHolder.INSTANCE.storage().put("SignConf", "continueReadAge", continueReadAge);
        ConfigHolder.INSTANCE.storage().put("SignConf", "showCycleSignDlgCount", showCycleSignDlgCount);
        ConfigHolder.INSTANCE.storage().put("SignConf", "todayCashDlgCount", todayCashDlgCount);
        ConfigHolder.INSTANCE.storage().put("SignConf", "isInFirstCycle", isInFirstCycle);
        ConfigHolder.INSTANCE.storage().put("SignConf", "cofId", cofId);
        ConfigHolder.INSTANCE.storage().put("SignConf", "userSign", userSign);
        ConfigHolder.INSTANCE.storage().put("SignConf", "signScreenPageExposedReadTime", signScreenPageExposedReadTime);
        ConfigHolder.INSTANCE.storage().put("SignConf", "showRedPackage", showRedPackage);
        ConfigHolder.INSTANCE.storage().put("SignConf", "interval", interval);
        ConfigHolder.INSTANCE.storage().put("SignConf", "totalCashDlgCount", totalCashDlgCount);
        ConfigHolder.INSTANCE.storage().put("SignConf", "IsAutoSign", autoSign);
    }

    @Override
    public String toString() {
        return GsonHolder.GSON.toJson(this);
    }

    @Override
    public String getSignScreenPageExposedCount() {
        return this.signScreenPageExposedCount;
    }

    @Override
    public void setSignScreenPageExposedCount(String signScreenPageExposedCount) {
        // A reference check: the same object skips the write. null becomes "", so the field is not
        // null after a set.
        if (this.signScreenPageExposedCount == signScreenPageExposedCount) {
            return;
        }
        if (signScreenPageExposedCount == null) {
            signScreenPageExposedCount = "";
        }
        this.signScreenPageExposedCount = signScreenPageExposedCount;
        ConfigHolder.INSTANCE.storage().put("SignConf", "signScreenPageExposedCount", signScreenPageExposedCount);
    }

    @Override
    public String getLastWelfareSignShowTime() {
        return this.lastWelfareSignShowTime;
    }

    @Override
    public void setLastWelfareSignShowTime(String lastWelfareSignShowTime) {
        if (this.lastWelfareSignShowTime == lastWelfareSignShowTime) {
            return;
        }
        if (lastWelfareSignShowTime == null) {
            lastWelfareSignShowTime = "";
        }
        this.lastWelfareSignShowTime = lastWelfareSignShowTime;
        ConfigHolder.INSTANCE.storage().put("SignConf", "lastWelfareSignShowTime", lastWelfareSignShowTime);
    }

    @Override
    public int getPopCount() {
        return this.popCount;
    }

    @Override
    public void setPopCount(int popCount) {
        // The primitive setters have no change check and write on every call, even when given the
        // value already held.
        this.popCount = popCount;
        ConfigHolder.INSTANCE.storage().put("SignConf", "popCount", popCount);
    }

    @Override
    public int getShowSignDlgCount() {
        return this.showSignDlgCount;
    }

    @Override
    public void setShowSignDlgCount(int showSignDlgCount) {
        this.showSignDlgCount = showSignDlgCount;
        ConfigHolder.INSTANCE.storage().put("SignConf", "showSignDlgCount", showSignDlgCount);
    }

    @Override
    public SignInInfo getContinueReadAge() {
        return this.continueReadAge;
    }

    @Override
    public void setContinueReadAge(SignInInfo continueReadAge) {
        // null is replaced by a new SignInInfo from its no-argument constructor, matching the
        // default that loadMulti passes.
        if (this.continueReadAge == continueReadAge) {
            return;
        }
        if (continueReadAge == null) {
            continueReadAge = new SignInInfo();
        }
        this.continueReadAge = continueReadAge;
        ConfigHolder.INSTANCE.storage().put("SignConf", "continueReadAge", continueReadAge);
    }

    @Override
    public int getShowCycleSignDlgCount() {
        return this.showCycleSignDlgCount;
    }

    @Override
    public void setShowCycleSignDlgCount(int showCycleSignDlgCount) {
        this.showCycleSignDlgCount = showCycleSignDlgCount;
        ConfigHolder.INSTANCE.storage().put("SignConf", "showCycleSignDlgCount", showCycleSignDlgCount);
    }

    @Override
    public int getTodayCashDlgCount() {
        return this.todayCashDlgCount;
    }

    @Override
    public void setTodayCashDlgCount(int todayCashDlgCount) {
        this.todayCashDlgCount = todayCashDlgCount;
        ConfigHolder.INSTANCE.storage().put("SignConf", "todayCashDlgCount", todayCashDlgCount);
    }

    @Override
    public boolean isInFirstCycle() {
        return this.isInFirstCycle;
    }

    @Override
    public void setInFirstCycle(boolean inFirstCycle) {
        this.isInFirstCycle = inFirstCycle;
        ConfigHolder.INSTANCE.storage().put("SignConf", "isInFirstCycle", inFirstCycle);
    }

    @Override
    public String getCofId() {
        return this.cofId;
    }

    @Override
    public void setCofId(String cofId) {
        if (this.cofId == cofId) {
            return;
        }
        if (cofId == null) {
            cofId = "";
        }
        this.cofId = cofId;
        ConfigHolder.INSTANCE.storage().put("SignConf", "cofId", cofId);
    }

    @Override
    public Map<String, SignConf.SignRecord> getUserSign() {
        return this.userSign;
    }

    @Override
    public void setUserSign(Map<String, SignConf.SignRecord> userSign) {
        // Passing the held map returns early, since clearing first would also empty the argument.
        // A null argument clears the held map and leaves it empty. userSign starts null and clear
        // is called on it, so loadMulti must have run.
        if (this.userSign == userSign) {
            return;
        }
        if (userSign == null) {
            userSign = new MultiHashMap<>(tableName(), "userSign");
        }
        this.userSign.clear();
        this.userSign.putAll(userSign);
    }

    @Override
    public String getSignScreenPageExposedReadTime() {
        return this.signScreenPageExposedReadTime;
    }

    @Override
    public void setSignScreenPageExposedReadTime(String signScreenPageExposedReadTime) {
        // Same reference check and null-to-"" rule as the other string setters, then a write under
        // the field's own name.
        if (this.signScreenPageExposedReadTime == signScreenPageExposedReadTime) {
            return;
        }
        if (signScreenPageExposedReadTime == null) {
            signScreenPageExposedReadTime = "";
        }
        this.signScreenPageExposedReadTime = signScreenPageExposedReadTime;
        ConfigHolder.INSTANCE.storage().put("SignConf", "signScreenPageExposedReadTime", signScreenPageExposedReadTime);
    }

    @Override
    public boolean isShowRedPackage() {
        return this.showRedPackage;
    }

    @Override
    public void setShowRedPackage(boolean showRedPackage) {
        this.showRedPackage = showRedPackage;
        ConfigHolder.INSTANCE.storage().put("SignConf", "showRedPackage", showRedPackage);
    }

    @Override
    public int getInterval() {
        return this.interval;
    }

    @Override
    public void setInterval(int interval) {
        this.interval = interval;
        ConfigHolder.INSTANCE.storage().put("SignConf", "interval", interval);
    }

    @Override
    public int getTotalCashDlgCount() {
        return this.totalCashDlgCount;
    }

    @Override
    public void setTotalCashDlgCount(int totalCashDlgCount) {
        this.totalCashDlgCount = totalCashDlgCount;
        ConfigHolder.INSTANCE.storage().put("SignConf", "totalCashDlgCount", totalCashDlgCount);
    }

    @Override
    public boolean isAutoSign() {
        return this.autoSign;
    }

    @Override
    public void setAutoSign(boolean autoSign) {
        // Writes under "IsAutoSign", the same key loadMulti reads for this field.
        this.autoSign = autoSign;
        ConfigHolder.INSTANCE.storage().put("SignConf", "IsAutoSign", autoSign);
    }

    @Override
    public String tableName() {
        return "SignConf";
    }
}
