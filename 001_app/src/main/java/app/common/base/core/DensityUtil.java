package app.common.base.core;

import com.evveza.adreader.activity.EvveZaApplication;

public class DensityUtil {

    public static int dp2px(float dp) {
        float density = EvveZaApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
