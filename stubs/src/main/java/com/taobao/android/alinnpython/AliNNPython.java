// Stand-in for Taobao's AliNN Python engine; no native engine ships here, so it reports itself unavailable.
package com.taobao.android.alinnpython;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class AliNNPython {
    private static final List<AliNNPythonInitCallback> CALLBACKS = new ArrayList<>();
    private static Context context;

    private AliNNPython() {
    }

    public static void initialize(Context ctx) {
        context = ctx;
    }

    public static boolean isNewPythonEngine() {
        return false;
    }

    public static boolean nativeAvailable() {
        return false;
    }

    public static void nativeRedirectStdioToLogCat() {
    }

    /** The engine never starts here, so a registered callback hears the failure at once. */
    public static synchronized void registerPythonInitCallback(AliNNPythonInitCallback callback) {
        CALLBACKS.add(callback);
        callback.onFailure(new IllegalStateException("python engine not available"));
    }

    public static synchronized void unregisterPythonInitCallback(AliNNPythonInitCallback callback) {
        CALLBACKS.remove(callback);
    }
}
