/*
 * Static wrapper over android.util.Log. Each logging method passes its tag through tagOf, which
 * prepends TAG_PREFIX, then forwards the message and throwable unchanged to the matching Log call
 * and returns that call's int result. The priority constants copy Log's values, so callers can
 * pass them to printLine or isLoggable without importing Log. isLoggable is the one method that
 * hands its tag to Log as given, without the prefix.
 */
package app.config3;

import android.util.Log;

public class Logger2 {
    /**
     * Priority constant for the println method; (Log. = android.util.Log)
     *
     * @see Log#d
     *
     */
    public static final int DEBUG = android.util.Log.DEBUG;
    /**
     * Priority constant for the println method Log.e.
     *
     * @see Log#e
     *
     */
    public static final int ERROR = android.util.Log.ERROR;
    /**
     * Priority constant for the println method; use Log.i.
     *
     * @see Log#i
     *
     */
    public static final int INFO = android.util.Log.INFO;
    /**
     * Priority constant for the println method.
     *
     * @see Log#wtf
     *
     */
    public static final int ASSERT = android.util.Log.ASSERT;
    /**
     * Priority constant for the println method; use Log.v.
     *
     * @see Log#v
     *
     */
    public static final int VERBOSE = android.util.Log.VERBOSE;
    /**
     * Priority constant for the println method; use Log.w.
     *
     * @see Log#w
     *
     */
    public static final int WARN = android.util.Log.WARN;
    /**
     * Prepended to every tag by tagOf; since it is empty, tags reach Log unchanged, for example
     * "Net" stays "Net".
     */
    private static final String TAG_PREFIX = "";

    /**
     * Private, so the class is used only through its static methods.
     */
    private Logger2(){
        // empty
    }


    public static int debug(String tag, String message) {
        return android.util.Log.d(tagOf(tag), message);
    }

    public static int debugThrowable(String tag, String message, Throwable throwable) {
        return android.util.Log.d(tagOf(tag), message, throwable);
    }

    public static int error(String tag, String message) {
        return android.util.Log.e(tagOf(tag), message);
    }

    public static int info(String tag, String message) {
        return android.util.Log.i(tagOf(tag), message);
    }

    public static int infoThrowable(String tag, String message, Throwable throwable) {
        return android.util.Log.i(tagOf(tag), message, throwable);
    }

    /**
     * Unlike the other methods, the tag goes to Log.isLoggable without tagOf, so the check is made
     * on the raw tag.
     */
    public static boolean isLoggable(String tag, int level) {
        return android.util.Log.isLoggable(tag, level);
    }

    /**
     * The priority is expected to be one of the constants above, for example WARN; the method
     * returns whatever Log.println returns.
     */
    public static int printLine(int priority, String tag, java.lang.String msg) {
        return android.util.Log.println(priority, tagOf(tag), msg);
    }

    /**
     * Plain string concatenation, so a null tag becomes the text "null" after the prefix, because
     * "" + null gives "null".
     */
    private static String tagOf(String tag) {
        return TAG_PREFIX + tag;
    }

    public static int verboseThrowable(String tag, String message, Throwable throwable) {
        return android.util.Log.v(tagOf(tag), message, throwable);
    }

    public static int errorThrowable(String tag, String message, Throwable throwable) {
        return android.util.Log.e(tagOf(tag), message, throwable);
    }

    /**
     * Formats the throwable's stack trace as text and returns it without writing anything to the
     * log.
     */
    public static String stackTraceString(Throwable throwable) {
        return android.util.Log.getStackTraceString(throwable);
    }

    public static int verbose(String tag, String message) {
        return android.util.Log.v(tagOf(tag), message);
    }

    /**
     * Logs only the throwable, with no message text.
     */
    public static int warnCause(String tag, Throwable throwable) {
        return android.util.Log.w(tagOf(tag), throwable);
    }

    public static int warn(String tag, String message) {
        return android.util.Log.w(tagOf(tag), message);
    }

    public static int warnThrowable(String tag, String message, Throwable throwable) {
        return android.util.Log.w(tagOf(tag), message, throwable);
    }

    public static int wtfCause(String tag, Throwable throwable) {
        return android.util.Log.wtf(tagOf(tag), throwable);
    }

    public static int wtf(String tag, String message) {
        return android.util.Log.wtf(tagOf(tag), message);
    }

    public static int wtfThrowable(String tag, String message, Throwable throwable) {
        return android.util.Log.wtf(tagOf(tag), message, throwable);
    }
}
