/*
 * Two int result codes with generic names, valued 0 and 1.
 */
package app.ads.core.strategy.touch;

/**
 * 结果常量
 */
public interface ResultConstants {
    int RESULT_NONE = 0;
    int RESULT_ONE = 1;
}
