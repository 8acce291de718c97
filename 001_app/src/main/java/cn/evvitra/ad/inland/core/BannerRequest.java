package cn.evvitra.ad.inland.core;

/**
 * A banner load; the caller gets its events and result.
 */
public abstract class BannerRequest extends AdLoadRequest {
}
