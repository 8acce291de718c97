package cn.evvitra.ad.inland.core;

/**
 * A feed (express) ad load; the caller gets its events and result.
 */
public abstract class FeedRequest extends AdLoadRequest {
}
