/*
 * Groups int limit and step constants in an annotation type kept only in source.
 */
package app.sign;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SignLevels {
    int LIMIT_A = 7;
    int LIMIT_B = 13;
    int LIMIT_C = 15;
    int LIMIT_D = 18;

    int STEP_X = 4;
    int STEP_Y = 5;
}
