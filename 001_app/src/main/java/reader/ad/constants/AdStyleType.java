package reader.ad.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 广告样式级别注解
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AdStyleType {
    /** 一级样式 */
    int LEVEL_ONE = 1;

    /** 二级样式 */
    int LEVEL_TWO = 2;

    /** 三级样式 */
    int LEVEL_THREE = 3;
}
