/*
 * Keeps one integer setting, hotStartTime, in the ConfigCenter store under "hot_splash_conf", with
 * a default of 30. loadMulti reads it, saveMulti writes it, and setHotStartTime updates the field
 * and persists it immediately. toString serialises the object to JSON with Gson.
 */
package com.zenvorio.data.conf.appconf;

import com.lrz.multi.Interface.IMultiClassData;
import com.lrz.multi.Interface.IMultiData;

import app.base.config.ConfigCenter;
import app.base.config.JsonUtil;
import app.module.data.conf.beans.HotSplashConf;

final public class HotSplashConfImp extends HotSplashConf implements IMultiData, IMultiClassData<HotSplashConf> {

    public HotSplashConfImp() {
        hotStartTime = 30;
    }


    @Override
    public boolean isLazy() {
        return true;
    }


    @Override
    public String tableName() {
        return "hot_splash_conf";
    }


    @Override
    public void loadMulti(boolean isDefMultiCfg) {
        // If the key is absent, the in-memory value stays as it is, which after construction is
        // 30.
        hotStartTime = ConfigCenter.INSTANCE.getStore().getInt(tableName(), "hotStartTime", hotStartTime);
    }


    @Override
    public void saveMulti() {
        ConfigCenter.INSTANCE.getStore().putInt(tableName(), "hotStartTime", hotStartTime);
    }


    @Override
    public String toString() {
        return JsonUtil.GSON.toJson(this);
    }


    @Override
    public int getHotStartTime() {
        return hotStartTime;
    }


    /**
     * Goes through the setter, so the copied value is also written to the store. A null instance
     * throws NullPointerException.
     */
    @Override
    public void saveByObj(HotSplashConf instance) {
        HotSplashConf obj = instance;
        setHotStartTime(obj.getHotStartTime());
    }


    @Override
    public void setHotStartTime(int hotStartTime) {
        this.hotStartTime = hotStartTime;
        ConfigCenter.INSTANCE.getStore().putInt(tableName(), "hotStartTime", hotStartTime);
    }

}
