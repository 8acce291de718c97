// Stand-in for BeiZi's SDK entry: keeps the context, app id, controller and OAID it is started with.
package com.beizi.fusion;

import android.content.Context;

public final class BeiZis {
    private static Context context;
    private static String appId;
    private static BeiZiCustomController controller;
    private static String oaid;

    private BeiZis() {
    }

    public static void init(Context ctx, String id, BeiZiCustomController customController, String config, String devOaid) {
        context = ctx.getApplicationContext();
        appId = id;
        controller = customController;
        oaid = devOaid;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppId() {
        return appId;
    }
}
