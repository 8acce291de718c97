/*
 * Keeps one integer setting, switchStatus, in the ConfigCenter store under "app_vip_cfg_bean",
 * with a default of 2. loadMulti reads it, saveMulti writes it, and setSwitchStatus updates both
 * the field and the store in one call. Unlike the other config beans, isLazy returns false here.
 */
package com.zenvorio.data.conf.appconf;

import com.lrz.multi.Interface.IMultiClassData;
import com.lrz.multi.Interface.IMultiData;

import app.base.config.ConfigCenter;
import app.base.config.JsonUtil;
import app.module.data.conf.beans.AppVipCfgBean;

final public class AppVipCfgBeanImp extends AppVipCfgBean implements IMultiData, IMultiClassData<AppVipCfgBean> {

    public AppVipCfgBeanImp() {
        switchStatus = 2;
    }


    @Override
    public boolean isLazy() {
        return false;
    }


    @Override
    public String tableName() {
        return "app_vip_cfg_bean";
    }


    @Override
    public void loadMulti(boolean isDefMultiCfg) {
        // The field is the fallback, so a store with no such key keeps 2. isDefMultiCfg is
        // ignored.
        switchStatus = ConfigCenter.INSTANCE.getStore().getInt(tableName(), "switchStatus", switchStatus);
    }


    @Override
    public void saveMulti() {
        ConfigCenter.INSTANCE.getStore().putInt(tableName(), "switchStatus", switchStatus);
    }


    @Override
    public String toString() {
        return JsonUtil.GSON.toJson(this);
    }


    @Override
    public int getSwitchStatus() {
        return switchStatus;
    }


    /**
     * Persists through setSwitchStatus, so the store matches the copied value. A null instance
     * throws NullPointerException.
     */
    @Override
    public void saveByObj(AppVipCfgBean instance) {
        AppVipCfgBean obj = instance;
        setSwitchStatus(obj.getSwitchStatus());
    }


    @Override
    public void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
        ConfigCenter.INSTANCE.getStore().putInt(tableName(), "switchStatus", switchStatus);
    }

}
