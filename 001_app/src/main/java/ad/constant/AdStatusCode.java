/*
 * Status code constants, written in hex, in an annotation with source retention. The values are 0
 * and 10 through 16, the same numbers as the first platform codes.
 */
package ad.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AdStatusCode {

    int STATUS_0 = 0x00;
    int STATUS_10 = 0x0A;
    int STATUS_11 = 0x0B;
    int STATUS_12 = 0x0C;
    int STATUS_13 = 0x0D;
    int STATUS_14 = 0x0E;
    int STATUS_15 = 0x0F;
    int STATUS_16 = 0x10;


}
