package novel.core.app.util.config;

import android.util.DisplayMetrics;

import com.tencent.mmkv.MMKV;

/**
 * State of the Kuaishou content float on the screens: whether it is enabled, whether it has been
 * started, and the screen size it is laid out for.
 */
public class DspReporter {
    private static final String TABLE = "ks_dp";
    private static volatile DspReporter instance;
    private boolean started;
    private int screenWidth;
    private int screenHeight;

    private DspReporter() {
    }

    public static DspReporter getInstance() {
        if (instance == null) {
            synchronized (DspReporter.class) {
                if (instance == null) {
                    instance = new DspReporter();
                }
            }
        }
        return instance;
    }

    public boolean isKsDpEnabled() {
        return MMKV.mmkvWithID(TABLE).decodeBool("enabled", false);
    }

    public void setKsDpEnabled(boolean enabled) {
        MMKV.mmkvWithID(TABLE).encode("enabled", enabled);
        if (!enabled) {
            started = false;
        }
    }

    public void startKsDp() {
        started = isKsDpEnabled();
    }

    /** Started and still enabled. */
    public boolean isKsDpActive() {
        return started && isKsDpEnabled();
    }

    public void onDisplayMetricsChanged(DisplayMetrics metrics) {
        if (metrics == null) {
            return;
        }
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }
}
