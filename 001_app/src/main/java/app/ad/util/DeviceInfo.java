/*
 * Caches two device values, the ROM version and the user agent, in static fields backed by
 * AdKvStore. getRomVersion looks in memory first, then the store, then DeviceCache, and saves what
 * it finds. setUa saves only the first non-empty value set in each process. getUa reads the store
 * at most once, and only while nothing has been set.
 */
package app.ad.util;

import android.text.TextUtils;

import com.evveza.common.cache.DeviceCache;

import ad.manager2.AdManager;
import ad.store.AdKvStore;

public class DeviceInfo {
    public static final String TAG = "YYDevice";

    private static String ua;
    private static boolean uaPersisted;
    private static boolean uaFromSpLoaded;

    private static String romVersion;

    public static String getRomVersion() {
        if (!TextUtils.isEmpty(romVersion)) {
            return romVersion;
        }
        String cachePv = AdKvStore.getRomVersion();
        if (!TextUtils.isEmpty(cachePv)) {
            romVersion = cachePv;
            return cachePv;
        }

        // Saved even when empty; the next call then skips the empty stored value and reads
        // DeviceCache again.
        romVersion = DeviceCache.getRomVersion();
        AdKvStore.saveRomVersion(romVersion);

        return romVersion;
    }

    public static void setUa(String ua) {
        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String msg = "setUa: " + ua;
        }
        if (!TextUtils.isEmpty(ua)) {
            // Later values still replace the in-memory value, but only the first is written to the
            // store, so the next process starts with that first value.
            if (!uaPersisted) {
                AdKvStore.saveAdUserAgent(ua);
                uaPersisted = true;
            }
            DeviceInfo.ua = ua;
        }
    }

    public static String getUa() {
        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String msg = "getUa: " + ua;
        }
        // The flag is set even when the store returns empty or null, so an empty result is not
        // looked up again in this process.
        if (TextUtils.isEmpty(ua) && !uaFromSpLoaded) {
            ua = AdKvStore.getAdUserAgent();
            uaFromSpLoaded = true;
            if (AdManager.getInstance().getConfigManager().isDebug()) {
                String msg = "getUa from sp: " + ua;
            }
        }
        return ua;
    }
}
