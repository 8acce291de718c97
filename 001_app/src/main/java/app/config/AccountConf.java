/*
 * Declares the account_conf key group. It holds three String-to-Integer maps, each read and
 * written through a @ReadKey/@WriteKey pair that shares one key name.
 */
package app.config;

import app.storage.cache.annotation.Config;
import app.storage.cache.annotation.ReadKey;
import app.storage.cache.annotation.WriteKey;
import java.util.Map;

@Config(name = "account_conf")
public interface AccountConf {

    @ReadKey(name = "coin_change")
    Map<String, Integer> getCoinChange();

    @WriteKey(name = "coin_change")
    void setCoinChange(Map<String, Integer> change);

    /**
     * UserCoinStore looks up a userId in this map and in the user_coin map, and reads a missing
     * entry as 0.
     */
    @ReadKey(name = "user_amount")
    Map<String, Integer> getUserAmount();

    @ReadKey(name = "user_coin")
    Map<String, Integer> getUserCoin();

    @WriteKey(name = "user_amount")
    void setUserAmount(Map<String, Integer> userAmount);

    @WriteKey(name = "user_coin")
    void setUserCoin(Map<String, Integer> userCoin);
}
