/*
 * Backs the five AppPopAdConf integers with the key-value store under the table app_pop_ad_conf.
 * The constructor zeroes every field, loadMulti reads each key using the current value as
 * fallback, and saveMulti writes all five back. Each setter assigns its field and writes its key
 * straight away, with no early return for an unchanged value. saveByObj copies another
 * AppPopAdConf through those setters, so one copy performs five separate writes.
 */
package com.zenvorio.data.conf;

import com.lrz.multi.Interface.IMultiClassData;
import com.lrz.multi.Interface.IMultiData;

import app.store.core.GsonHolder;
import app.multi.core.MultiDataManager;

public final class AppPopAdConfImp extends AppPopAdConf implements IMultiData, IMultiClassData<AppPopAdConf> {
    @Override public String tableName() { return "app_pop_ad_conf"; }
    /**
     * Zero is the fallback a fresh instance passes to loadMulti for every key. The assignments
     * only make explicit the default that int fields already get.
     */
    public AppPopAdConfImp() {
        this.popCount = 0;
        this.popInterval = 0;
        this.readTime = 0;
        this.popTime = 0;
        this.reqTime = 0;
    }

    /**
     * These getter overrides return the same fields as the base getters and add no store reads.
     */
    @Override
    public int getPopCount() {
        return this.popCount;
    }

    @Override
    public int getPopInterval() {
        return this.popInterval;
    }

    @Override
    public int getPopTime() {
        return this.popTime;
    }

    @Override
    public int getReadTime() {
        return this.readTime;
    }

    @Override
    public int getReqTimeLimit() {
        return this.reqTime;
    }

    /**
     * The key strings here match the base class annotation names, including reqTime for the field
     * behind getReqTimeLimit.
     */
    @Override
    public void loadMulti(boolean first) {
        popCount = MultiDataManager.INSTANCE.getStore().get(tableName(), "popCount", popCount);
        popInterval = MultiDataManager.INSTANCE.getStore().get(tableName(), "popInterval", popInterval);
        readTime = MultiDataManager.INSTANCE.getStore().get(tableName(), "readTime", readTime);
        popTime = MultiDataManager.INSTANCE.getStore().get(tableName(), "popTime", popTime);
        reqTime = MultiDataManager.INSTANCE.getStore().get(tableName(), "reqTime", reqTime);
    }

    @Override
    public void saveMulti() {
        MultiDataManager.INSTANCE.getStore().put(tableName(), "popCount", popCount);
        MultiDataManager.INSTANCE.getStore().put(tableName(), "popInterval", popInterval);
        MultiDataManager.INSTANCE.getStore().put(tableName(), "readTime", readTime);
        MultiDataManager.INSTANCE.getStore().put(tableName(), "popTime", popTime);
        MultiDataManager.INSTANCE.getStore().put(tableName(), "reqTime", reqTime);
    }

    @Override
    public void setPopCount(int popCount) {
        this.popCount = popCount;
        MultiDataManager.INSTANCE.getStore().put(tableName(), "popCount", popCount);
    }

    @Override
    public void setPopInterval(int popInterval) {
        this.popInterval = popInterval;
        MultiDataManager.INSTANCE.getStore().put(tableName(), "popInterval", popInterval);
    }

    @Override
    public void setPopTime(int popTime) {
        this.popTime = popTime;
        MultiDataManager.INSTANCE.getStore().put(tableName(), "popTime", popTime);
    }

    @Override
    public void setReadTime(int readTime) {
        this.readTime = readTime;
        MultiDataManager.INSTANCE.getStore().put(tableName(), "readTime", readTime);
    }

    /**
     * The key written is reqTime, not the method's name. loadMulti and saveMulti use reqTime too,
     * so all three have to stay in step.
     */
    @Override
    public void setReqTimeLimit(int reqTimeLimit) {
        this.reqTime = reqTimeLimit;
        MultiDataManager.INSTANCE.getStore().put(tableName(), "reqTime", reqTimeLimit);
    }

    @Override
    public String toString() { return GsonHolder.GSON.toJson(this); }

    /**
     * A null argument throws NullPointerException at the first getter call, before anything is
     * written. Otherwise each of the five setters writes once, even for values that did not
     * change.
     */
    @Override
    public void saveByObj(AppPopAdConf appPopAdConf) {
        this.setPopCount(appPopAdConf.getPopCount());
        this.setPopInterval(appPopAdConf.getPopInterval());
        this.setReadTime(appPopAdConf.getReadTime());
        this.setPopTime(appPopAdConf.getPopTime());
        this.setReqTimeLimit(appPopAdConf.getReqTimeLimit());
    }

    /**
     * Answers false, unlike AppSaveCountConfImp.
     */
    @Override public boolean isLazy() { return false; }
}
