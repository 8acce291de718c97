package com.evveza.common.io;

import android.content.Context;

import java.io.File;

/**
 * The app's small data files, kept in its private files folder.
 */
public class FileManager {
    private static final String DIR = "yy_data";
    private static final String USER_INFO_FILE = "user_info.json";
    private static final String YY_AD_INIT_CONFIG_FILE = "yyad_init_config.json";

    private static File file(Context context, String name) {
        File dir = new File(context.getFilesDir(), DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }

    private static String read(Context context, String name) {
        if (context == null) {
            return null;
        }
        return YYFileUtils.readFileContent(file(context, name));
    }

    private static boolean write(Context context, String name, String text) {
        if (context == null || text == null) {
            return false;
        }
        File target = file(context, name);
        if (target.exists() && !target.delete()) {
            return false;
        }
        return YYFileUtils.writeStrFile(target, text);
    }

    public static String getUserInfoFile(Context context) {
        return read(context, USER_INFO_FILE);
    }

    public static boolean writeUserInfoFile(Context context, String json) {
        return write(context, USER_INFO_FILE, json);
    }

    public static boolean deleteUserInfoFile(Context context) {
        return deleteFileByName(context, USER_INFO_FILE);
    }

    public static String getYYAdInitConfig(Context context) {
        return read(context, YY_AD_INIT_CONFIG_FILE);
    }

    public static boolean saveYYAdInitConfig(Context context, String json) {
        return write(context, YY_AD_INIT_CONFIG_FILE, json);
    }

    public static String getFullScreenInfoFile(Context context, String name) {
        return read(context, name);
    }

    public static boolean deleteFileByName(Context context, String name) {
        if (context == null) {
            return false;
        }
        File target = file(context, name);
        return target.exists() && target.delete();
    }
}
