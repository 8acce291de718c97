/*
 * Two int status codes, valued 1 and 2.
 */
package app.ads.core.strategy.constants;

/**
 * 状态常量
 */
public interface StatusConstants {
    int STATUS_ONE = 1;
    int STATUS_TWO = 2;
}
