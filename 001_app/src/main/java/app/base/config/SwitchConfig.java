package app.base.config;

/**
 * The reader's feature switches as the config server last sent them (1 on, 0 off), kept in the config storage.
 */
public class SwitchConfig {
    public static final SwitchConfig INSTANCE = new SwitchConfig();
    private static final String TABLE = "switch_config";

    private SwitchConfig() {
    }

    /**
     * The reading-coin badge; on until the server turns it off.
     */
    public int getCoinSwitch() {
        return ConfigCenter.INSTANCE.getStore().getInt(TABLE, "coinSwitch", 1);
    }
}
