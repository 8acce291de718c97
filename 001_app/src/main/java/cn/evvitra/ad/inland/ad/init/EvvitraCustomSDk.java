package cn.evvitra.ad.inland.ad.init;

import android.content.Context;

import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;

/**
 * The in-house ad network's state. Its context is the one it was given, else the SDK's
 * application.
 */
public final class EvvitraCustomSDk {
    private static volatile EvvitraCustomSDk instance;
    private Context context;

    private EvvitraCustomSDk() {
    }

    public static EvvitraCustomSDk getInstance() {
        if (instance == null) {
            synchronized (EvvitraCustomSDk.class) {
                if (instance == null) {
                    instance = new EvvitraCustomSDk();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public Context getContext() {
        if (context != null) {
            return context;
        }
        return EvvitraSDkManager.getInstance().getApplication();
    }
}
