/*
 * Logs at error level through LogEvvitra: the message with the throwable's text appended.
 */
package cn.evvitra.ad.inland.base;

import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

public final class ErrorLogger {
    public static void logError(String str, Throwable th) {
        LogEvvitra.e(str + th);
    }
}
