/*
 * Display-method codes 0 to 3, kept in source only.
 */
package ad.core.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 展示方式
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AdShowType {

    int SHOW_0 = 0;
    int SHOW_1 = 1;
    int SHOW_2 = 2;
    int SHOW_3 = 3;
}
