/*
 * Exposes the pop-up ad settings held by the AppPopAdConf instance in ConfRegistry and keeps no
 * data of its own, so loadMulti and saveMulti do nothing. Reads return the registry instance, and
 * writes copy five fields into it.
 */
package com.zenvorio.data.conf;

import com.lrz.multi.Interface.IMultiClassData;
import com.lrz.multi.Interface.IMultiData;

import app.config.model.api.UserReadConf;
import app.storage.core.ConfRegistry;
import app.storage.core.ZLAll;

public final class UserReadConfImp extends UserReadConf implements IMultiData, IMultiClassData<UserReadConf> {

    @Override
    public boolean isLazy() {
        return true;
    }

    @Override
    public void loadMulti(boolean force) {

    }

    @Override
    public void saveMulti() {

    }

    @Override
    public String tableName() {
        return "user_read_conf";
    }

    @Override
    public String toString() {
        return ZLAll.gson.toJson(this);
    }

    @Override
    public AppPopAdConf getPopConf() {
        // This returns the registry's shared object itself, so any change made through it acts on
        // the registry's settings.
        return ConfRegistry.INSTANCE.get(AppPopAdConf.class);
    }

    @Override
    public void saveByObj(UserReadConf rawBean) {
        setPopConf(rawBean.getPopConf());
    }

    @Override
    public void setPopConf(AppPopAdConf popCfg) {
        // A null argument is replaced by a new AppPopAdConfImp, and that object's field values are
        // then copied over the registry's.
        if (popCfg == null) {
            popCfg = new AppPopAdConfImp();
        }
        ConfRegistry.INSTANCE.get(AppPopAdConf.class).setPopCount(popCfg.getPopCount());
        ConfRegistry.INSTANCE.get(AppPopAdConf.class).setPopInterval(popCfg.getPopInterval());
        ConfRegistry.INSTANCE.get(AppPopAdConf.class).setReadTime(popCfg.getReadTime());
        ConfRegistry.INSTANCE.get(AppPopAdConf.class).setPopTime(popCfg.getPopTime());
        ConfRegistry.INSTANCE.get(AppPopAdConf.class).setReqTimeLimit(popCfg.getReqTimeLimit());
    }
}
