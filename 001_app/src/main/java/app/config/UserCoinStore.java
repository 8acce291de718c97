/*
 * Static helpers that read and update a user's amount and coin balances. They go through the
 * AccountConf maps obtained from CacheManager.instance, keyed by userId.
 */
package app.config;

import app.cache.CacheManager;
import java.util.Map;

/**
 * 持久化用户金额与金币数 userId -> value
 */
public final class UserCoinStore {

    // 读取用户当前 amount，默认 0
    public static int getUserAmount(String userId) {
        Map<String, Integer> map = CacheManager.instance.get(AccountConf.class).getUserAmount();
        Integer v = map.get(userId);
        // Unboxes the stored Integer, or returns 0 when the user has no entry.
        return v != null ? v : 0;
    }

    // 更新用户 amount
    public static void setUserAmount(String userId, int amount) {
        // Writes into the map returned by getUserAmount, replacing any earlier value for the same
        // userId.
        CacheManager.instance.get(AccountConf.class).getUserAmount().put(userId, amount);
    }

    // 读取用户当前 coin，默认 0
    public static int getUserCoin(String userId) {
        Map<String, Integer> map = CacheManager.instance.get(AccountConf.class).getUserCoin();
        Integer v = map.get(userId);
        return v != null ? v : 0;
    }

    // 更新用户 coin
    public static void setUserCoin(String userId, int coin) {
        // Same pattern as setUserAmount, but on the user_coin map.
        CacheManager.instance.get(AccountConf.class).getUserCoin().put(userId, coin);
    }

}
