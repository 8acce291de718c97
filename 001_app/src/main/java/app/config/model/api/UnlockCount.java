package app.config.model.api;

import java.io.Serializable;

/**
 * One user's entry in UnlockConf's user_data map.
 */
public class UnlockCount implements Serializable {
}
