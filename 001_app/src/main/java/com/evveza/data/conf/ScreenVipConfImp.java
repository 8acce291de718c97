/*
 * Keeps two strings, vipScreenPageExposedCount and vipScreenPageExposedReadTime, in the
 * "ScreenVipConf" table under keys that match the field names. loadMulti reads each one with its
 * current value as the default, mapping null to "". saveMulti writes both. Each setter turns null
 * into "" and writes its own key immediately, so the two values persist independently of each
 * other.
 */
package com.evveza.data.conf;

import com.lrz.multi.Interface.IMultiData;

import app.config.ScreenVipConf;
import app.config.store.ConfigHolder;
import app.store.core.GsonHolder;

public final class ScreenVipConfImp implements IMultiData, ScreenVipConf {

    public String vipScreenPageExposedCount = "";
    public String vipScreenPageExposedReadTime = "";

    @Override
    public boolean isLazy() {
        return true;
    }

    @Override
    public void loadMulti(boolean reload) {
        vipScreenPageExposedCount = ConfigHolder.INSTANCE.storage().get("ScreenVipConf", "vipScreenPageExposedCount", vipScreenPageExposedCount == null ? "" : vipScreenPageExposedCount);
        vipScreenPageExposedReadTime = ConfigHolder.INSTANCE.storage().get("ScreenVipConf", "vipScreenPageExposedReadTime", vipScreenPageExposedReadTime == null ? "" : vipScreenPageExposedReadTime);
    }

    @Override
    public void saveMulti() {
        ConfigHolder.INSTANCE.storage().put("ScreenVipConf", "vipScreenPageExposedCount", vipScreenPageExposedCount);
        ConfigHolder.INSTANCE.storage().put("ScreenVipConf", "vipScreenPageExposedReadTime", vipScreenPageExposedReadTime);
    }

    @Override
    public String toString() {
        return GsonHolder.GSON.toJson(this);
    }

    @Override
    public void setVipScreenPageExposedCount(String vipScreenPageExposedCount) {
        // Only a reference check: an identical object skips the write, but an equal string from
        // elsewhere is still put again.
        if (this.vipScreenPageExposedCount == vipScreenPageExposedCount) {
            return;
        }
        // null is stored as "", so after this setter the getter returns "" rather than null.
        if (vipScreenPageExposedCount == null) {
            vipScreenPageExposedCount = "";
        }
        this.vipScreenPageExposedCount = vipScreenPageExposedCount;
        ConfigHolder.INSTANCE.storage().put("ScreenVipConf", "vipScreenPageExposedCount", vipScreenPageExposedCount);
    }

    @Override
    public String getVipScreenPageExposedReadTime() {
        return this.vipScreenPageExposedReadTime;
    }

    @Override
    public void setVipScreenPageExposedReadTime(String vipScreenPageExposedReadTime) {
        // Same pattern as the count setter: the same reference skips the write, null becomes "",
        // and then the field and its storage key are updated together.
        if (this.vipScreenPageExposedReadTime == vipScreenPageExposedReadTime) {
            return;
        }
        if (vipScreenPageExposedReadTime == null) {
            vipScreenPageExposedReadTime = "";
        }
        this.vipScreenPageExposedReadTime = vipScreenPageExposedReadTime;
        ConfigHolder.INSTANCE.storage().put("ScreenVipConf", "vipScreenPageExposedReadTime", vipScreenPageExposedReadTime);
    }

    @Override
    public String getVipScreenPageExposedCount() {
        return this.vipScreenPageExposedCount;
    }

    @Override
    public String tableName() {
        return "ScreenVipConf";
    }
}
