/*
 * Holds two reading settings, a night flag and an int font type, in the "ReadSettingConf" table
 * under keys "night_set" and "FontType". loadMulti reads both, passing the current field values as
 * defaults, and saveMulti writes both. Each setter updates its field and writes its key at once,
 * with no change check, so setting an equal value still writes.
 */
package com.evveza.data.conf;

import com.lrz.multi.Interface.IMultiData;

import app.config.ReadSettingConf;
import app.config.store.ConfigHolder;
import app.store.core.GsonHolder;

public final class ReadSettingConfImp implements IMultiData, ReadSettingConf {

    public boolean nightSet = false;
    public int fontType = 0;

    @Override
    public boolean isLazy() {
        return true;
    }

    @Override
    public void loadMulti(boolean reload) {
        // The storage keys differ from the field names, so they must be kept in step with
        // saveMulti and the setters.
        nightSet = ConfigHolder.INSTANCE.storage().get("ReadSettingConf", "night_set", nightSet);
        fontType = ConfigHolder.INSTANCE.storage().get("ReadSettingConf", "FontType", fontType);
    }

    @Override
    public void saveMulti() {
        ConfigHolder.INSTANCE.storage().put("ReadSettingConf", "night_set", nightSet);
        ConfigHolder.INSTANCE.storage().put("ReadSettingConf", "FontType", fontType);
    }

    @Override
    public String toString() {
        return GsonHolder.GSON.toJson(this);
    }

    @Override
    public boolean getNightSet() {
        return this.nightSet;
    }

    @Override
    public void setNightSet(boolean set) {
        this.nightSet = set;
        ConfigHolder.INSTANCE.storage().put("ReadSettingConf", "night_set", set);
    }

    @Override
    public int getFontType() {
        return this.fontType;
    }

    @Override
    public void setFontType(int fontType) {
        this.fontType = fontType;
        ConfigHolder.INSTANCE.storage().put("ReadSettingConf", "FontType", fontType);
    }

    @Override
    public String tableName() {
        return "ReadSettingConf";
    }
}
