package app.reader.ad.util.share;

import com.tencent.mmkv.MMKV;

/**
 * The link the share dialog hands on, as the config server last sent it.
 */
public class CashSignManager {
    private static final String TABLE = "cash_sign";
    private static volatile CashSignManager instance;

    private CashSignManager() {
    }

    public static CashSignManager getInstance() {
        if (instance == null) {
            synchronized (CashSignManager.class) {
                if (instance == null) {
                    instance = new CashSignManager();
                }
            }
        }
        return instance;
    }

    public String getShareLink() {
        String value = MMKV.mmkvWithID(TABLE).decodeString("share_link", "");
        return value == null ? "" : value;
    }
}
