package app.core;

import com.evveza.adreader.activity.EvveZaApplication;

public class DpUtils {

    public static int dp2px(float dp) {
        float density = EvveZaApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
