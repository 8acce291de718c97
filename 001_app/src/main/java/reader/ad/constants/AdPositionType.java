package reader.ad.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 广告位置类型注解
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AdPositionType {
    /** 第一种广告位置 */
    int KIND_ONE = 1;

    /** 第二种广告位置 */
    int KIND_TWO = 2;

}
