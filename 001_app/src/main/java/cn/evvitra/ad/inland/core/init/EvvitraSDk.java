package cn.evvitra.ad.inland.core.init;

import android.app.Application;

import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.init.EvvitraSdkConfig;

/**
 * The SDK's entry point for the host app.
 */
public final class EvvitraSDk {

    private EvvitraSDk() {
    }

    public static void init(Application application, EvvitraSdkConfig config) {
        try {
            EvvitraSDkManager.getInstance().init(application, config);
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    public static void setPersonalizedAdState(boolean state) {
        EvvitraSDkManager.getInstance().setPersonalizedAdState(state);
    }

    public static boolean isInit() {
        return EvvitraSDkManager.getInstance().isInit();
    }
}
