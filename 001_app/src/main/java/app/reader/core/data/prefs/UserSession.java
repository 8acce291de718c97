package app.reader.core.data.prefs;

import android.content.Context;
import android.text.TextUtils;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.util.Util;

import java.util.List;

import app.reader.history.ReadHistory;
import app.reader.history.ReadRecord;

/**
 * The search history the search page keeps, newest first.
 */
public class UserSession {
    /**
     * The key SearchPageActivity writes the history under, in the KV store and the legacy preferences.
     */
    private static final String KEY_SEARCH_HISTORY = "search_history_key";

    public static String[] getSearchHistory() {
        Context context = EvveZaApplication.getContext();
        String json = DefaultKV.getInstance(context).getValue(KEY_SEARCH_HISTORY, "");
        if (TextUtils.isEmpty(json)) {
            json = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                    .getString(KEY_SEARCH_HISTORY, "");
        }
        ReadHistory history = Util.Gson.fromJson(json, ReadHistory.class);
        if (history == null) {
            return new String[0];
        }
        List<ReadRecord> list = history.getList();
        String[] keywords = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            keywords[i] = list.get(i).getKeyword();
        }
        return keywords;
    }

    public static void clearSearchHistory() {
        Context context = EvveZaApplication.getContext();
        DefaultKV.getInstance(context).remove(KEY_SEARCH_HISTORY);
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .edit().remove(KEY_SEARCH_HISTORY).apply();
    }
}
