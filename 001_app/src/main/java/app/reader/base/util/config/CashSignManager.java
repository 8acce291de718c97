package app.reader.base.util.config;

import com.tencent.mmkv.MMKV;

/**
 * Whether the tab rows show the configured icons instead of text.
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

    public boolean isEnabled() {
        return MMKV.mmkvWithID(TABLE).decodeBool("icon_tab", false);
    }
}
