/*
 * Holds a static touch hook flag; isEnabled is true when the flag is 1 or the reader bridge
 * reports test mode.
 */
package app.hook;

import app.reader.ad.screen.ReaderSdkBridge;

public class HookSwitch {

    private static int touchHook = 0;

    public static void setTouchHook(int touchHook) {
        HookSwitch.touchHook = touchHook;
    }

    public static boolean isEnabled() {
        return touchHook == 1 ||
                ReaderSdkBridge.isTestMode();
    }


}
