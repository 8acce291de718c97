package app.base.reader.ui.read.page.coin;

import android.content.Context;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.util.Util;

/**
 * Counts the taps on the reader's coin badge per day (stored as "yyyy-MM-dd_count").
 */
public class ReadCoinManager {
    private static final String KEY_COIN_CLICKS = "key_read_coin_clicks";
    private static volatile ReadCoinManager instance;

    public static ReadCoinManager getInstance() {
        if (instance == null) {
            synchronized (ReadCoinManager.class) {
                if (instance == null) {
                    instance = new ReadCoinManager();
                }
            }
        }
        return instance;
    }

    public synchronized void onCoinClick() {
        Context context = EvveZaApplication.getContext();
        if (context == null) {
            return;
        }
        DefaultKV kv = DefaultKV.getInstance(context);
        int today = Util.Time.getValueOfCurrentDay(kv.getValue(KEY_COIN_CLICKS, ""));
        kv.putValue(KEY_COIN_CLICKS, Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd") + "_" + (today + 1));
    }
}
