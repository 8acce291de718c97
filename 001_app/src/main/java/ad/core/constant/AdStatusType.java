/*
 * Status codes: 0, then 10 to 15. Values 1 to 9 are unnamed.
 */
package ad.core.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AdStatusType {

    int STATUS_0 = 0;
    int STATUS_10 = 10;
    int STATUS_11 = 11;
    int STATUS_12 = 12;
    int STATUS_13 = 13;
    int STATUS_14 = 14;
    int STATUS_15 = 15;
}
