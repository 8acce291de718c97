// Stand-in for Domob's debug switch.
package com.bririvan.sdk.debug;

public class DebugManager {
    private static final DebugManager INSTANCE = new DebugManager();
    private boolean debug;

    public static DebugManager getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }
}
