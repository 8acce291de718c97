/*
 * Five level-named methods take tags and a message and produce no output; each loop has an empty
 * body, so a null tags array throws NullPointerException.
 */
package app.ad.util;

public class NoopLog {
    public static void logVerbose(String [] tags, String message) {
        for (String t : tags) {
        }
    }
    public static void logDebug(String [] tags, String message) {
        for (String t : tags) {
        }
    }
    public static void logInfo(String [] tags, String message) {
        for (String t : tags) {
        }
    }
    public static void logWarn(String [] tags, String message) {
        for (String t : tags) {
        }
    }
    public static void logError(String [] tags, String message) {
        for (String t : tags) {
        }
    }
}
