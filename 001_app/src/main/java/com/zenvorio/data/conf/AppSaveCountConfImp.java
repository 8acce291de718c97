/*
 * Persists six values from AppSaveCountConf in the store under the table app_save_count_conf:
 * three date strings, two int counts and one long time value. loadMulti refreshes every field from
 * the store, using the current values as fallbacks, and saveMulti writes them all back. Each
 * setter updates one field and writes its key immediately. saveByObj copies another
 * AppSaveCountConf field by field through those setters. This is the only class in the package
 * whose isLazy answers true.
 */
package com.zenvorio.data.conf;

import com.lrz.multi.Interface.IMultiClassData;
import com.lrz.multi.Interface.IMultiData;

import app.data.conf.base.AppSaveCountConf;
import app.store.core.GsonHolder;
import app.multi.core.MultiDataManager;

/**
 * Store keys here are snake_case, except lastBiSupplyLoginDate, which is stored under its field
 * name.
 */
public final class AppSaveCountConfImp extends AppSaveCountConf implements IMultiData, IMultiClassData<AppSaveCountConf> {
    @Override public String tableName() { return "app_save_count_conf"; }

    /**
     * These are the fallbacks a fresh instance gives the store on its first loadMulti: empty
     * strings for the three dates, zero for the two counts and 0L for the time value.
     */
    public AppSaveCountConfImp() {
        this.lastBiSupplyLoginDate = "";
        this.recordEnterCountDate = "";
        this.enterAppAdPopCount = 0;
        this.lastInsertAdShowTime = 0L;
        this.exitVideoAdPopCount = 0;
        this.recordExitVideoDate = "";
    }

    @Override
    public void loadMulti(boolean first) {
        // String reads swap a null field for the empty string before using it as the fallback. The
        // int and long reads pass the field as it is, since primitives cannot be null.
        this.lastBiSupplyLoginDate = MultiDataManager.INSTANCE.getStore().get(tableName(), "lastBiSupplyLoginDate", this.lastBiSupplyLoginDate == null? "" : this.lastBiSupplyLoginDate);
        this.recordEnterCountDate = MultiDataManager.INSTANCE.getStore().get(tableName(), "record_enter_count_date", this.recordEnterCountDate == null? "" : this.recordEnterCountDate);
        this.enterAppAdPopCount = MultiDataManager.INSTANCE.getStore().get(tableName(), "enter_app_ad_pop_count", this.enterAppAdPopCount);
        this.lastInsertAdShowTime = MultiDataManager.INSTANCE.getStore().get(tableName(), "last_insert_ad_show_time", this.lastInsertAdShowTime);
        this.exitVideoAdPopCount = MultiDataManager.INSTANCE.getStore().get(tableName(), "exit_video_ad_pop_count", this.exitVideoAdPopCount);
        this.recordExitVideoDate = MultiDataManager.INSTANCE.getStore().get(tableName(), "record_exit_video_date", this.recordExitVideoDate == null? "" : this.recordExitVideoDate);
    }

    /**
     * Writes all six keys unconditionally, using the same key strings loadMulti reads; the key
     * strings are the only link between the two methods.
     */
    @Override
    public void saveMulti() {
        MultiDataManager.INSTANCE.getStore().put(tableName(), "lastBiSupplyLoginDate", this.lastBiSupplyLoginDate);
        MultiDataManager.INSTANCE.getStore().put(tableName(), "record_enter_count_date", this.recordEnterCountDate);
        MultiDataManager.INSTANCE.getStore().put(tableName(), "enter_app_ad_pop_count", this.enterAppAdPopCount);
        MultiDataManager.INSTANCE.getStore().put(tableName(), "last_insert_ad_show_time", this.lastInsertAdShowTime);
        MultiDataManager.INSTANCE.getStore().put(tableName(), "exit_video_ad_pop_count", this.exitVideoAdPopCount);
        MultiDataManager.INSTANCE.getStore().put(tableName(), "record_exit_video_date", this.recordExitVideoDate);
    }

    @Override
    public String toString() { return GsonHolder.GSON.toJson(this); }

    @Override
    public int getEnterAppAdPopCount() {
        return this.enterAppAdPopCount;
    }

    @Override
    public int getExitVideoAdPopCount() {
        return this.exitVideoAdPopCount;
    }

    @Override
    public String getLastBiSupplyLoginDate() {
        return this.lastBiSupplyLoginDate;
    }

    @Override
    public long getLastInsertAdShowTime() {
        return this.lastInsertAdShowTime;
    }

    @Override
    public String getRecordEnterCountDate() {
        return this.recordEnterCountDate;
    }

    @Override
    public String getRecordExitVideoDate() {
        return this.recordExitVideoDate;
    }

    /**
     * The count and time setters have no early return, so every call writes, even when the value
     * is already held.
     */
    @Override
    public void setEnterAppAdPopCount(int enter_app_ad_pop_count) {
        this.enterAppAdPopCount = enter_app_ad_pop_count;
        MultiDataManager.INSTANCE.getStore().put(tableName(), "enter_app_ad_pop_count", this.enterAppAdPopCount);
    }

    @Override
    public void setExitVideoAdPopCount(int exit_video_ad_pop_count) {
        this.exitVideoAdPopCount = exit_video_ad_pop_count;
        MultiDataManager.INSTANCE.getStore().put(tableName(), "exit_video_ad_pop_count", this.exitVideoAdPopCount);
    }

    /**
     * A reference-equal argument returns without a write, and null becomes the empty string. For
     * example, if the field holds a date string loaded from the store and the caller passes a
     * separately built String with the same text, the references differ and the key is rewritten.
     */
    @Override
    public void setLastBiSupplyLoginDate(String lastBiSupplyLoginDate) {
        if (lastBiSupplyLoginDate == this.lastBiSupplyLoginDate) return;
        this.lastBiSupplyLoginDate = lastBiSupplyLoginDate == null? "" : lastBiSupplyLoginDate;
        MultiDataManager.INSTANCE.getStore().put(tableName(), "lastBiSupplyLoginDate", this.lastBiSupplyLoginDate);
    }

    @Override
    public void setLastInsertAdShowTime(long last_insert_ad_show_time) {
        this.lastInsertAdShowTime = last_insert_ad_show_time;
        MultiDataManager.INSTANCE.getStore().put(tableName(), "last_insert_ad_show_time", this.lastInsertAdShowTime);
    }

    @Override
    public void setRecordEnterCountDate(String record_enter_count_date) {
        if (record_enter_count_date == this.recordEnterCountDate) return;
        this.recordEnterCountDate = record_enter_count_date == null? "" : record_enter_count_date;
        MultiDataManager.INSTANCE.getStore().put(tableName(), "record_enter_count_date", this.recordEnterCountDate);
    }

    @Override
    public void setRecordExitVideoDate(String record_exit_video_date) {
        if (record_exit_video_date == this.recordExitVideoDate) return;
        this.recordExitVideoDate = record_exit_video_date == null? "" : record_exit_video_date;
        MultiDataManager.INSTANCE.getStore().put(tableName(), "record_exit_video_date", this.recordExitVideoDate);
    }

    /**
     * When the source's strings are the same objects this instance already holds, only the three
     * numeric setters write. A null source throws at the first getter, before any write.
     */
    @Override
    public void saveByObj(AppSaveCountConf data) {
        this.setLastBiSupplyLoginDate(data.getLastBiSupplyLoginDate());
        this.setRecordEnterCountDate(data.getRecordEnterCountDate());
        this.setEnterAppAdPopCount(data.getEnterAppAdPopCount());
        this.setLastInsertAdShowTime(data.getLastInsertAdShowTime());
        this.setExitVideoAdPopCount(data.getExitVideoAdPopCount());
        this.setRecordExitVideoDate(data.getRecordExitVideoDate());
    }

    /**
     * The only isLazy among these config classes that answers true.
     */
    @Override public boolean isLazy() { return true; }
}
