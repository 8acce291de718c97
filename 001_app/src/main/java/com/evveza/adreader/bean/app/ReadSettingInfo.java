package com.evveza.adreader.bean.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.evveza.adreader.activity.EvveZaApplication;
import com.google.gson.Gson;

/**
 * The reader's settings: night mode, background skin and font size. save() keeps them in the
 * app's preferences, where load() finds them again.
 */
public class ReadSettingInfo {
    public static final String PREFS = "read_setting";
    public static final String KEY = "read_setting_info";

    private boolean night;
    private int skin;
    private int fontSize = 18;

    public static ReadSettingInfo load(Context context) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null);
        ReadSettingInfo info = null;
        if (json != null) {
            try {
                info = new Gson().fromJson(json, ReadSettingInfo.class);
            } catch (Exception e) {
                info = null;
            }
        }
        return info == null ? new ReadSettingInfo() : info;
    }

    public boolean isNight() {
        return night;
    }

    public void setNight(boolean night) {
        this.night = night;
    }

    public int getSkin() {
        return skin;
    }

    public void setSkin(int skin) {
        this.skin = skin;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void save() {
        SharedPreferences prefs = EvveZaApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit().putString(KEY, new Gson().toJson(this)).apply();
    }
}
