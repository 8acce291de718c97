// Stand-in for Taobao MRT's entry.
package com.taobao.mrt;

import android.content.Context;

public final class MRT {
    private static Context context;

    private MRT() {
    }

    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
