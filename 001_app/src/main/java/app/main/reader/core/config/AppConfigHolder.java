package app.main.reader.core.config;

import java.io.Serializable;

/**
 * Holds the app config the server last sent; null until it has been received.
 */
public class AppConfigHolder {

    private static final AppConfigHolder INSTANCE = new AppConfigHolder();

    public volatile AppConfig appConfig;

    public static AppConfigHolder getInstance() {
        return INSTANCE;
    }

    public static class AppConfig implements Serializable {
        public FloatingIconConfig floatingIconConfig;
    }

    public static class FloatingIconConfig implements Serializable {
        /**
         * 1 only shows the icon; any other value also opens jumpUrl on a click.
         */
        public int type;
        public String iconUrl;
        public String jumpUrl;
    }
}
