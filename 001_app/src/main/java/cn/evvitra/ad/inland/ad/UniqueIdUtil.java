/*
 * Builds an id string by appending a random number from 0 to 9999 to the current epoch-millisecond
 * time.
 */
package cn.evvitra.ad.inland.ad;

import java.util.Random;

public final class UniqueIdUtil {

    public static String generateUniqueId() {
        String time = String.valueOf(System.currentTimeMillis());
        String random = "" + new Random().nextInt(10000);
        return time + random;
    }
}
