/*
 * Holds a single default switch flag, whose value is 1.
 */
package reader.ad.constants;

/**
 * 开关标志常量
 *
 */
public interface SwitchFlags {
    int DEFAULT_FLAG = 1;  // 默认开关标志
}
