package app.reader.core.util.manager;

import android.content.Context;

import com.evveza.common.database.DefaultKV;

/**
 * Whether the welfare entry shows its red dot, and the page the dot leads to; read once the user has agreed.
 */
public class CashSignManager {
    private static final String KEY_RED_DOT = "app_need_show_red_dot";
    private static volatile CashSignManager instance;
    private boolean showRedDot;
    private String redDotLink = "";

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

    public void init(Context context) {
        showRedDot = DefaultKV.getInstance(context).getValue(KEY_RED_DOT, false);
    }

    public void setRedDotLink(String link) {
        redDotLink = link == null ? "" : link;
    }
}
