/*
 * Declares the lazily loaded ad_float_coin group with three String-valued entries, so the exposure
 * count and the received-coin count come back as text.
 */
package app.config;

import app.storage.cache.annotation.Config;
import app.storage.cache.annotation.ReadKey;
import app.storage.cache.annotation.WriteKey;

@Config(lazy = true, name = "ad_float_coin")
public interface AdFloatCoin {
    /**
     * The getter and setter of each pair name the same key, so renaming only one of them would
     * split reads from writes.
     */
    @ReadKey(name = "lastExposedReadTime")
    String getLastExposedReadTime();

    @WriteKey(name = "lastExposedReadTime")
    void setLastExposedReadTime(String content);

    @ReadKey(name = "exposedCount")
    String getExposedCount();

    @WriteKey(name = "exposedCount")
    void setExposedCount(String content);

    @ReadKey(name = "receivedCoinCount")
    String getReceivedCoinCount();

    @WriteKey(name = "receivedCoinCount")
    void setReceivedCoinCount(String content);
}
