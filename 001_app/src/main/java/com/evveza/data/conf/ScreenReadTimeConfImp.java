/*
 * Stores an Integer list and a day string in the "screen_read_time" table under keys "showList"
 * and "day". loadMulti builds a new list bound to this table and key, copies the stored entries
 * in, and then reads day. saveMulti writes both. setDay writes through, while setShowList only
 * replaces the held list's contents in place, so the reference returned by getShowList stays the
 * same.
 */
package com.evveza.data.conf;

import com.lrz.multi.Interface.IMultiData;
import com.lrz.multi.MultiArrayList;

import java.util.List;

import app.config.ScreenReadTimeConf;
import app.config.store.ConfigHolder;
import app.store.core.GsonHolder;

public final class ScreenReadTimeConfImp implements IMultiData, ScreenReadTimeConf {

    public List<Integer> showList = null;
    public String day = "";

    @Override
    public boolean isLazy() {
        return true;
    }

    @Override
    public void loadMulti(boolean reload) {
        showList = new MultiArrayList<>(tableName(), "showList");
        showList.addAll(ConfigHolder.INSTANCE.storage().get("screen_read_time", "showList", new MultiArrayList<Integer>(tableName(), "showList") {}));
        // A null day is turned into "" before it is passed as the default.
        day = ConfigHolder.INSTANCE.storage().get("screen_read_time", "day", day == null ? "" : day);
    }

    @Override
    public void saveMulti() {
        ConfigHolder.INSTANCE.storage().put("screen_read_time", "showList", showList);
        ConfigHolder.INSTANCE.storage().put("screen_read_time", "day", day);
    }

    @Override
    public String toString() {
        return GsonHolder.GSON.toJson(this);
    }

    @Override
    public List<Integer> getShowList() {
        return this.showList;
    }

    @Override
    public void setShowList(List<Integer> showList) {
        // Self-assignment returns early, since clearing first would empty the source list too.
        // loadMulti must have created the held list beforehand, because clear is called on it.
        if (this.showList == showList) {
            return;
        }
        if (showList == null) {
            showList = new MultiArrayList<>(tableName(), "showList");
        }
        this.showList.clear();
        this.showList.addAll(showList);

    }

    @Override
    public String getDay() {
        return this.day;
    }

    @Override
    public void setDay(String day) {
        if (this.day == day) {
            return;
        }
        if (day == null) {
            day = "";
        }
        this.day = day;
        ConfigHolder.INSTANCE.storage().put("screen_read_time", "day", day);
    }

    @Override
    public String tableName() {
        return "screen_read_time";
    }
}
