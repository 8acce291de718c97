/*
 * Load-state codes 0 to 3; implementers inherit them as public static final ints.
 */
package app.ad.callback;

public abstract interface AdStatusConstants {
    /**
     * 空闲状态
     */
    int STATUS_IDLE = 0;

    /**
     * 加载中
     */
    int STATUS_LOADING = 1;

    /**
     * 加载完毕
     */
    int STATUS_LOADED = 2;

    /**
     * 加载失败
     */
    int STATUS_FAILED = 3;
}
