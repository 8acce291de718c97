/*
 * Source codes 1 to 7. An int left at its default of 0 matches none of them.
 */
package ad.core.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 来源
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AdSourceType {

    int SOURCE_1 = 1;
    int SOURCE_2 = 2;
    int SOURCE_3 = 3;
    int SOURCE_4 = 4;
    int SOURCE_5 = 5;
    int SOURCE_6 = 6;
    int SOURCE_7 = 7;
}
