package app.reader.ad.screen;

import ad.AdFlags;

/**
 * What the reader asks of the ad SDK layer.
 */
public class ReaderSdkBridge {

    public static boolean isTestMode() {
        return AdFlags.isTestMode();
    }
}
