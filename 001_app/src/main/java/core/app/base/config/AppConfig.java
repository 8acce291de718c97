package core.app.base.config;

import com.tencent.mmkv.MMKV;

/**
 * The app's start state: the first boot is the first process that runs after install.
 */
public class AppConfig {
    private final boolean firstBoot;

    public AppConfig() {
        MMKV store = MMKV.mmkvWithID("app_config");
        firstBoot = !store.decodeBool("booted", false);
        store.encode("booted", true);
    }

    public boolean isFirstBoot() {
        return firstBoot;
    }
}
