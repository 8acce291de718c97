/*
 * Format codes 1 to 8. There is no zero entry, so an unset int field (0) matches no named format.
 */
package ad.core.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 格式
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AdFormatType {
    int FORMAT_1 = 1;
    int FORMAT_2 = 2;
    int FORMAT_3 = 3;
    int FORMAT_4 = 4;
    int FORMAT_5 = 5;
    int FORMAT_6 = 6;
    int FORMAT_7 = 7;
    int FORMAT_8 = 8;
}
