// Stand-in for Galtedor's SDK entry: keeps the context and configuration it is started with.
package com.galtedor.adsdk;

import android.content.Context;

public class GaltedorSDK {
    public static final String TAG = "Galtedor";
    private static final GaltedorSDK INSTANCE = new GaltedorSDK();

    private Context context;
    private GaltedorAdConfig config;

    public static GaltedorSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context, GaltedorAdConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
    }

    public Context getContext() {
        return context;
    }

    public GaltedorAdConfig getConfig() {
        return config;
    }
}
