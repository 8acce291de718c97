/*
 * Persists one string, wabaoScreenPageExposedReadTime, in the "ScreenWaBaoConf" table under a key
 * of the same name. loadMulti reads it with the current value as the default, or "" if that value
 * is null. saveMulti writes it, and the setter writes through on each accepted change. isLazy
 * returns true.
 */
package com.evveza.data.conf;

import com.lrz.multi.Interface.IMultiData;

import app.config.ScreenWaBaoConf;
import app.config.store.ConfigHolder;
import app.store.core.GsonHolder;

public final class ScreenWaBaoConfImp implements IMultiData, ScreenWaBaoConf {

    public String wabaoScreenPageExposedReadTime = "";

    @Override
    public boolean isLazy() {
        return true;
    }

    @Override
    public void loadMulti(boolean reload) {
        wabaoScreenPageExposedReadTime = ConfigHolder.INSTANCE.storage().get("ScreenWaBaoConf", "wabaoScreenPageExposedReadTime", wabaoScreenPageExposedReadTime == null ? "" : wabaoScreenPageExposedReadTime);
    }

    @Override
    public void saveMulti() {
        ConfigHolder.INSTANCE.storage().put("ScreenWaBaoConf", "wabaoScreenPageExposedReadTime", wabaoScreenPageExposedReadTime);
    }

    @Override
    public String toString() {
        return GsonHolder.GSON.toJson(this);
    }

    @Override
    public void setWabaoScreenPageExposedReadTime(String wabaoScreenPageExposedReadTime) {
        // An identical reference returns without writing. Otherwise null is normalized to "", and
        // the new value is stored first in the field and then in storage.
        if (this.wabaoScreenPageExposedReadTime == wabaoScreenPageExposedReadTime) {
            return;
        }
        if (wabaoScreenPageExposedReadTime == null) {
            wabaoScreenPageExposedReadTime = "";
        }
        this.wabaoScreenPageExposedReadTime = wabaoScreenPageExposedReadTime;
        ConfigHolder.INSTANCE.storage().put("ScreenWaBaoConf", "wabaoScreenPageExposedReadTime", wabaoScreenPageExposedReadTime);
    }

    @Override
    public String getWabaoScreenPageExposedReadTime() {
        return this.wabaoScreenPageExposedReadTime;
    }

    @Override
    public String tableName() {
        return "ScreenWaBaoConf";
    }
}
