/*
 * Keeps watch-time data in the table read_conf: a map of long totals keyed by string, a date
 * string and one long total for the device. The map is a MultiHashMap bound to this table and the
 * user_watch_time key. loadMulti rebuilds it and fills it from the stored map, while the other two
 * fields are read, saved and set like the scalar fields of the other config classes.
 * getUserWatchTime hands out the live map, and setUserWatchTime replaces its contents in place.
 */
package com.zenvorio.data.conf;

import com.lrz.multi.Interface.IMultiData;
import com.lrz.multi.MultiHashMap;

import java.util.Map;

import app.data.conf.base.ReadConf;
import app.store.core.GsonHolder;
import app.multi.core.MultiDataManager;

public final class ReadConfImp implements IMultiData, ReadConf {
    @Override public String tableName() { return "read_conf"; }

    /**
     * tableName() can be called in a field initializer here because it returns a constant and
     * reads no instance state.
     */
    public Map<String, Long> userWatchTime = new MultiHashMap<>(tableName(), "user_watch_time");
    public String lastUpdateTimeDate = "";
    public long deviceWatchTime = 0;

    @Override
    public void loadMulti(boolean first) {
        // A fresh map replaces the old one on every load. A map obtained earlier from
        // getUserWatchTime is therefore no longer the one this object holds after a reload.
        userWatchTime = new MultiHashMap<>(tableName(), "user_watch_time");
        // the anonymous subclass carries the generic value type for deserialization
        userWatchTime.putAll(MultiDataManager.INSTANCE.getStore().get(tableName(), "user_watch_time", new MultiHashMap<Long>(tableName(), "user_watch_time") {}));

        // The date and the device total load like the scalar fields elsewhere, with the current
        // value as fallback and a null date swapped for the empty string.
        lastUpdateTimeDate = MultiDataManager.INSTANCE.getStore().get(tableName(), "last_update_time_date", lastUpdateTimeDate == null? "" : lastUpdateTimeDate);
        deviceWatchTime = MultiDataManager.INSTANCE.getStore().get(tableName(), "device_watch_time", deviceWatchTime);
    }

    @Override
    public void saveMulti() {
        MultiDataManager.INSTANCE.getStore().put(tableName(), "user_watch_time", userWatchTime);
        MultiDataManager.INSTANCE.getStore().put(tableName(), "last_update_time_date", lastUpdateTimeDate);
        MultiDataManager.INSTANCE.getStore().put(tableName(), "device_watch_time", deviceWatchTime);
    }

    @Override
    public String toString() { return GsonHolder.GSON.toJson(this); }

    @Override
    public void setUserWatchTime(Map<String, Long> userWatchTime) {
        // The identity check also protects the data. If the argument were this.userWatchTime
        // itself, the clear below would empty it before putAll copied from it, leaving the map
        // empty.
        if (userWatchTime == this.userWatchTime) return;
        // Null becomes an empty map, so a null argument clears every entry. This setter makes no
        // direct store call; it changes the existing map in place through clear and putAll.
        userWatchTime = userWatchTime == null? new MultiHashMap<>(tableName(), "user_watch_time") : userWatchTime;
        this.userWatchTime.clear();
        this.userWatchTime.putAll(userWatchTime);
    }

    @Override
    public long getDeviceWatchTime() {
        return this.deviceWatchTime;
    }

    @Override
    public void setLastUpdateTimeDate(String lastUpdateTimeDate) {
        if (lastUpdateTimeDate == this.lastUpdateTimeDate) return;
        this.lastUpdateTimeDate = lastUpdateTimeDate == null? "" : lastUpdateTimeDate;
        MultiDataManager.INSTANCE.getStore().put(tableName(), "last_update_time_date", this.lastUpdateTimeDate);
    }

    /**
     * Always assigns and writes, even when the value has not changed.
     */
    @Override
    public void setDeviceWatchTime(long deviceWatchTime) {
        this.deviceWatchTime = deviceWatchTime;
        MultiDataManager.INSTANCE.getStore().put(tableName(), "device_watch_time", this.deviceWatchTime);
    }

    @Override
    public String getLastUpdateTimeDate() {
        return this.lastUpdateTimeDate;
    }

    @Override
    public Map<String, Long> getUserWatchTime() {
        return this.userWatchTime;
    }

    @Override public boolean isLazy() { return false; }
}
