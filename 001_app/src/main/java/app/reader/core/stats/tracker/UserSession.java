package app.reader.core.stats.tracker;

import android.content.Context;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.common.database.DefaultKV;

/**
 * Until when the user may listen to books (ms); a rewarded video or a permission task extends it, and the change is
 * kept once onListenTimeChanged() is called.
 */
public class UserSession {
    private static final String KEY_LISTEN_EXPIRE = "key_listen_expire_time";
    private static long listenExpireTime = -1;

    public static synchronized long getListenExpireTime() {
        if (listenExpireTime < 0) {
            Context context = EvveZaApplication.getContext();
            listenExpireTime = context == null ? 0 : DefaultKV.getInstance(context).getValue(KEY_LISTEN_EXPIRE, 0L);
        }
        return listenExpireTime;
    }

    public static synchronized void setListenExpireTime(long time) {
        listenExpireTime = time;
    }

    public static synchronized void onListenTimeChanged() {
        Context context = EvveZaApplication.getContext();
        if (context != null) {
            DefaultKV.getInstance(context).putValue(KEY_LISTEN_EXPIRE, getListenExpireTime());
        }
    }
}
