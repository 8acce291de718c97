// Stand-in for Umeng push's tag manager: the device's tags are kept in preferences.
package com.umeng.message.tag;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class TagManager {
    private static final String KEY = "tags";

    private final SharedPreferences prefs;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TagManager(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public synchronized Set<String> getTags() {
        return new HashSet<>(prefs.getStringSet(KEY, new HashSet<String>()));
    }

    public void addTags(TCallBack callback, String... tags) {
        update(callback, tags, true);
    }

    public void deleteTags(TCallBack callback, String... tags) {
        update(callback, tags, false);
    }

    private synchronized void update(final TCallBack callback, String[] tags, boolean add) {
        Set<String> current = getTags();
        if (add) {
            current.addAll(Arrays.asList(tags));
        } else {
            current.removeAll(Arrays.asList(tags));
        }
        prefs.edit().putStringSet(KEY, current).apply();
        final Result result = new Result(current.size());
        if (callback != null) {
            handler.post(() -> callback.onMessage(true, result));
        }
    }

    public interface TCallBack {
        void onMessage(boolean isSuccess, Result result);
    }

    public static class Result {
        public final String status = "ok";
        public final int remain;

        Result(int remain) {
            this.remain = remain;
        }
    }
}
