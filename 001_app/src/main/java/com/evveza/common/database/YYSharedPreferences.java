package com.evveza.common.database;

import android.content.Context;
import android.content.SharedPreferences;

public class YYSharedPreferences {
    private static final String SP_NAME = "yy_shared_preferences";

    private static SharedPreferences sp(Context context, String name) {
        return context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getSPDataValue(Context context, String key, String defaultValue) {
        return getSPDataValue(context, SP_NAME, key, defaultValue);
    }

    public static String getSPDataValue(Context context, String name, String key, String defaultValue) {
        return sp(context, name).getString(key, defaultValue);
    }

    public static void setSPDataValue(Context context, String key, String value) {
        sp(context, SP_NAME).edit().putString(key, value).apply();
    }

    public static int getSPIntValue(Context context, String key, int defaultValue) {
        return sp(context, SP_NAME).getInt(key, defaultValue);
    }
}
