/*
 * Logs a message prefix followed by a double price at error level.
 */
package cn.evvitra.ad.inland.core;

import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

/**
 * 价格日志工具类
 */
public final class BidPriceLogger {
    public static void logPrice(String prefix, double price) {
        LogEvvitra.e(prefix + price);
    }
}
