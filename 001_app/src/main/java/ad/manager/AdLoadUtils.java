/*
 * Two static notifier hooks whose bodies are empty, so neither one calls the listener it receives.
 */
package ad.manager;

/**
 * AdLoaderListener 的默认空实现
 */
public final class AdLoadUtils {
    public static void notifyLoadStart(AdLoaderListener listener) {
    }

    public static void notifyLoadEnd(AdLoaderListener listener) {
    }
}
