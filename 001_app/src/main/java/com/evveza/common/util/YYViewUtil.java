package com.evveza.common.util;

import android.view.View;
import android.view.ViewGroup;

public class YYViewUtil {

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
