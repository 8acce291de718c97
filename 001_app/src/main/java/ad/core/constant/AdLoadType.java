/*
 * Load-method codes 0 to 4, kept only in source through SOURCE retention.
 */
package ad.core.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 加载方式
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AdLoadType {

    int LOAD_0 = 0;
    int LOAD_1 = 1;
    int LOAD_2 = 2;
    int LOAD_3 = 3;
    int LOAD_4 = 4;
}
