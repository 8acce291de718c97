/*
 * Groups string code constants in an annotation type kept only in source, not in class files.
 */
package app.sign;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SignCodes {
    String CODE_11 = "11";
    String CODE_12 = "12";
    String CODE_13 = "13";
    String CODE_14 = "14";
    String CODE_15 = "15";
    String CODE_NEG_14 = "-14";
}
