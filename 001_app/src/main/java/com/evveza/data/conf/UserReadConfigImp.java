/*
 * Stores six reading values in the "read_config" table: two strings, a string-to-string map and
 * three ints. Most storage keys are snake_case (last_read_time, conf_date, read_times,
 * auto_page_time, last_read_book_id), except unUploadTime, which uses the field name. loadMulti
 * reads all six, binding a fresh map to key "read_times" and copying the stored entries in.
 * saveMulti writes all six, the scalar setters write their key immediately, and setReadTimes
 * refills the held map in place.
 */
package com.evveza.data.conf;

import com.lrz.multi.Interface.IMultiData;
import com.lrz.multi.MultiHashMap;

import java.util.Map;

import app.config.ReadConfig;
import app.config.store.ConfigHolder;
import app.store.core.GsonHolder;

public final class UserReadConfigImp implements IMultiData, ReadConfig {

    public String lastReadTime = "";
    public String confDate = "";
    /**
     * Null until loadMulti creates the map. setReadTimes calls clear on it, so loadMulti must run
     * first.
     */
    public Map<String, String> readTimes = null;
    public int unUploadTime = 0;
    public int autoPageTime = 0;
    public int lastReadBookId = 0;

    @Override
    public boolean isLazy() {
        return true;
    }

    @Override
    public void loadMulti(boolean reload) {
        // String defaults are the current values with null mapped to "", and int defaults are the
        // current ints, so the values already in memory are what get receives as defaults.
        lastReadTime = ConfigHolder.INSTANCE.storage().get("read_config", "last_read_time", lastReadTime == null ? "" : lastReadTime);
        confDate = ConfigHolder.INSTANCE.storage().get("read_config", "conf_date", confDate == null ? "" : confDate);
        // The map object is replaced on each load, so a map obtained earlier from getReadTimes is
        // no longer the object held in this field.
        readTimes = new MultiHashMap<>(tableName(), "read_times");
        readTimes.putAll(ConfigHolder.INSTANCE.storage().get("read_config", "read_times", new MultiHashMap<String>(tableName(), "read_times") {}));
        // The only key here that matches its field name instead of using snake_case; keep it in
        // step with saveMulti and setUnUploadTime.
        unUploadTime = ConfigHolder.INSTANCE.storage().get("read_config", "unUploadTime", unUploadTime);
        autoPageTime = ConfigHolder.INSTANCE.storage().get("read_config", "auto_page_time", autoPageTime);
        lastReadBookId = ConfigHolder.INSTANCE.storage().get("read_config", "last_read_book_id", lastReadBookId);
    }

    @Override
    public void saveMulti() {
        // Writes the same six keys that loadMulti reads, so a renamed key must change in
        // loadMulti, here and in the setter together.
        ConfigHolder.INSTANCE.storage().put("read_config", "last_read_time", lastReadTime);
        ConfigHolder.INSTANCE.storage().put("read_config", "conf_date", confDate);
        ConfigHolder.INSTANCE.storage().put("read_config", "read_times", readTimes);
        ConfigHolder.INSTANCE.storage().put("read_config", "unUploadTime", unUploadTime);
        ConfigHolder.INSTANCE.storage().put("read_config", "auto_page_time", autoPageTime);
        ConfigHolder.INSTANCE.storage().put("read_config", "last_read_book_id", lastReadBookId);
    }

    @Override
    public String toString() {
        return GsonHolder.GSON.toJson(this);
    }

    @Override
    public String getLastReadTime() {
        return this.lastReadTime;
    }

    @Override
    public void setLastReadTime(String lastReadTime) {
        // The same-reference check skips the write. null becomes "" before the field and key
        // "last_read_time" are updated.
        if (this.lastReadTime == lastReadTime) {
            return;
        }
        if (lastReadTime == null) {
            lastReadTime = "";
        }
        this.lastReadTime = lastReadTime;
        ConfigHolder.INSTANCE.storage().put("read_config", "last_read_time", lastReadTime);
    }

    @Override
    public int getUnUploadTime() {
        return this.unUploadTime;
    }

    @Override
    public void setUnUploadTime(int unUploadTime) {
        // No change check: every call writes, including a call with the value already held.
        this.unUploadTime = unUploadTime;
        ConfigHolder.INSTANCE.storage().put("read_config", "unUploadTime", unUploadTime);
    }

    @Override
    public String getConfDate() {
        return this.confDate;
    }

    @Override
    public void setConfDate(String confDate) {
        // Same pattern as setLastReadTime: an identical reference returns early, and null is
        // stored as "" under "conf_date".
        if (this.confDate == confDate) {
            return;
        }
        if (confDate == null) {
            confDate = "";
        }
        this.confDate = confDate;
        ConfigHolder.INSTANCE.storage().put("read_config", "conf_date", confDate);
    }

    @Override
    public Map<String, String> getReadTimes() {
        return this.readTimes;
    }

    @Override
    public void setReadTimes(Map<String, String> readTimes) {
        // Passing the held map itself returns early, since clear would otherwise empty the source
        // before putAll. A null argument leaves the held map empty.
        if (this.readTimes == readTimes) {
            return;
        }
        if (readTimes == null) {
            readTimes = new MultiHashMap<>(tableName(), "read_times");
        }
        this.readTimes.clear();
        this.readTimes.putAll(readTimes);
    }

    @Override
    public int getAutoPageTime() {
        return this.autoPageTime;
    }

    @Override
    public void setAutoPageTime(int autoPageTime) {
        // Written under "auto_page_time" on every call, with no change check.
        this.autoPageTime = autoPageTime;
        ConfigHolder.INSTANCE.storage().put("read_config", "auto_page_time", autoPageTime);
    }

    @Override
    public int getLastReadBookId() {
        return this.lastReadBookId;
    }

    @Override
    public void setLastReadBookId(int lastReadBookId) {
        this.lastReadBookId = lastReadBookId;
        // Written under "last_read_book_id" on every call, with no change check.
        ConfigHolder.INSTANCE.storage().put("read_config", "last_read_book_id", lastReadBookId);
    }

    @Override
    public String tableName() {
        return "read_config";
    }
}
