package cn.evvitra.ad.inland.ad;

/**
 * Marker interface; it declares no methods to implement.
 */
public interface AdTag {
}
