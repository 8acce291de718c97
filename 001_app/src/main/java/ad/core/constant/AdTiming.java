/*
 * Cache durations are in milliseconds. For example, 10 * 60 * 1000 = 600000, and the largest
 * product, 1800000, fits in int before it widens to long.
 */
package ad.core.constant;

public interface AdTiming {

    long CACHE_10_MIN = 10 * 60 * 1000;
    long CACHE_15_MIN = 15 * 60 * 1000;
    long CACHE_20_MIN = 20 * 60 * 1000;
    long CACHE_30_MIN = 30 * 60 * 1000;
    long TIMEOUT_5000000 = 5000000;
    long TIMEOUT_10_S = 10 * 1000;
    String MEDIA_VIDEO="video";
}
