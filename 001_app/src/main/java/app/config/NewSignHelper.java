/*
 * Reads and writes one user's UserSign in the map held by the NewSignConf instance from
 * CacheManager.
 */
package app.config;

import app.cache.CacheManager;

public final class NewSignHelper {

    public static NewSignConf.UserSign getSign(String userId) {
        NewSignConf cc = CacheManager.INSTANCE.get(NewSignConf.class);
        NewSignConf.UserSign vb = cc.getUserSign().get(userId);
        // A missing user gets a new empty UserSign that is not put into the map; only putSign
        // stores one.
        if (vb == null)
            return new NewSignConf.UserSign();
        else
            return vb;
    }

    public static void putSign(String userId, NewSignConf.UserSign sign) {
        NewSignConf cc = CacheManager.INSTANCE.get(NewSignConf.class);
        cc.getUserSign().put(userId, sign);
    }
}
