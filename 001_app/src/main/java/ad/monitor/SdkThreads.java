/*
 * Keeps named HandlerThreads in a map and hands out the looper of one fixed-name thread, so all
 * SDK background work runs on a single shared thread.
 */
package ad.monitor;

import android.os.HandlerThread;
import android.os.Looper;

import java.util.HashMap;

public final class SdkThreads {

    private static final HashMap<String, HandlerThread> threads = new HashMap<>();

    private static HandlerThread getThread(String name) {
        synchronized (threads) {
            HandlerThread thread = threads.get(name);
            // A stored thread whose getLooper returns null is no longer alive, so it is dropped
            // and a fresh one is started under the same name.
            if (thread != null && thread.getLooper() == null) {
                threads.remove(name);
                thread = null;
            }
            if (thread == null) {
                thread = new HandlerThread(name);
                thread.start();
                threads.put(name, thread);
            }
            return thread;
        }
    }

    public static Looper getLooper() {
        return getThread("tanx_exposer_sdk").getLooper();
    }
}
