package cn.evvitra.ad.inland.ad;

/**
 * Where an ad click led.
 */
public enum ClickTarget {
    deeplink,
    landing,
    download
}
