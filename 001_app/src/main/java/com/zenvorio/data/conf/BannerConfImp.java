/*
 * Stores four banner values in the table banner_conf: a date string, a close count, a style number
 * and a closeToVip number. Unlike the other config classes, it implements the BannerConf interface
 * directly and declares its own public fields with start values. loadMulti reads each key, using
 * the current value as fallback, and saveMulti writes all four. Each setter writes its key at
 * once.
 */
package com.zenvorio.data.conf;

import com.lrz.multi.Interface.IMultiData;

import app.data.conf.base.BannerConf;
import app.store.core.GsonHolder;
import app.multi.core.MultiDataManager;

public final class BannerConfImp implements IMultiData, BannerConf {
    @Override public String tableName() { return "banner_conf"; }

    /**
     * The initializers are the fallbacks a fresh instance gives loadMulti. On the first read, for
     * example, bannerStyle passes 2 and closeToVip passes 100.
     */
    public String date = "";
    public int closeCount = 0;
    public int bannerStyle = 2;
    public int closeToVip = 100;

    @Override
    public void loadMulti(boolean first) {
        // Only the String read needs a null guard; the three int reads pass their fields directly.
        date = MultiDataManager.INSTANCE.getStore().get(tableName(), "date", date == null? "" : date);
        closeCount = MultiDataManager.INSTANCE.getStore().get(tableName(), "closeCount", closeCount);
        bannerStyle = MultiDataManager.INSTANCE.getStore().get(tableName(), "bannerStyle", bannerStyle);
        closeToVip = MultiDataManager.INSTANCE.getStore().get(tableName(), "closeToVip", closeToVip);
    }

    @Override
    public void saveMulti() {
        MultiDataManager.INSTANCE.getStore().put(tableName(), "date", date);
        MultiDataManager.INSTANCE.getStore().put(tableName(), "closeCount", closeCount);
        MultiDataManager.INSTANCE.getStore().put(tableName(), "bannerStyle", bannerStyle);
        MultiDataManager.INSTANCE.getStore().put(tableName(), "closeToVip", closeToVip);
    }

    @Override
    public String toString() { return GsonHolder.GSON.toJson(this); }

    /**
     * A reference-equal date returns early with no write. Null is stored as the empty string, so
     * the field is non-null after this call.
     */
    @Override
    public void setDate(String date) {
        if (date == this.date) return;
        this.date = date == null? "" : date;
        MultiDataManager.INSTANCE.getStore().put(tableName(), "date", this.date);
    }

    @Override
    public int getBannerStyle() {
        return this.bannerStyle;
    }

    @Override
    public String getDate() {
        return this.date;
    }

    /**
     * The int setters always write, with no check for an unchanged value.
     */
    @Override
    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        MultiDataManager.INSTANCE.getStore().put(tableName(), "bannerStyle", bannerStyle);
    }

    @Override
    public int getCloseToVip() {
        return this.closeToVip;
    }

    @Override
    public void setCloseCount(int closeCount) {
        this.closeCount = closeCount;
        MultiDataManager.INSTANCE.getStore().put(tableName(), "closeCount", closeCount);
    }

    @Override
    public void setCloseToVip(int closeToVip) {
        this.closeToVip = closeToVip;
        MultiDataManager.INSTANCE.getStore().put(tableName(), "closeToVip", closeToVip);
    }

    @Override
    public int getCloseCount() {
        return this.closeCount;
    }

    @Override public boolean isLazy() { return false; }
}
