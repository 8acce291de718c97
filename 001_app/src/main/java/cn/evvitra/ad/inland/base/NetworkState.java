package cn.evvitra.ad.inland.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;

/**
 * The current network: 0 none, 1 mobile, 2 WiFi. Videos are downloaded first on WiFi and
 * streamed otherwise.
 */
public final class NetworkState {
    public static final int NONE = 0;
    public static final int MOBILE = 1;
    public static final int WIFI = 2;

    public static volatile int networkType = NONE;

    private NetworkState() {
    }

    public static int refresh(Context context) {
        int type = NONE;
        try {
            ConnectivityManager manager = context == null ? null
                    : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities capabilities = manager == null ? null
                    : manager.getNetworkCapabilities(manager.getActiveNetwork());
            if (capabilities != null) {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    type = WIFI;
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    type = MOBILE;
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        networkType = type;
        return type;
    }
}
