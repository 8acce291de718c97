package com.evveza.adreader.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The extra a chapter-unlock reward video carries back to the server: which book and chapter it
 * unlocks, and when it was asked for.
 */
public class RewardExtraUtil {

    public static String getRewardExtra(Context context, int bookId, int chapterId) {
        JSONObject extra = new JSONObject();
        try {
            extra.put("bookId", bookId);
            extra.put("chapterId", chapterId);
            extra.put("time", System.currentTimeMillis());
            extra.put("pkg", context == null ? "" : context.getPackageName());
        } catch (JSONException e) {
            return "";
        }
        return extra.toString();
    }
}
