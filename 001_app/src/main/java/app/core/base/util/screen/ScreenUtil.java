package app.core.base.util.screen;

import android.util.DisplayMetrics;

import com.evveza.adreader.activity.EvveZaApplication;

public class ScreenUtil {

    private static final ScreenUtil INSTANCE = new ScreenUtil();

    public static ScreenUtil getInstance() {
        return INSTANCE;
    }

    public DisplayMetrics getDisplayMetrics() {
        return EvveZaApplication.getContext().getResources().getDisplayMetrics();
    }
}
