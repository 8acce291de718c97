/*
 * Show state constants 1 to 4, held in an annotation with source retention. The annotation is
 * dropped at compile time, but its int constants stay usable as compile-time values.
 */
package ad.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AdShowState {
    int STATE_1 = 1;
    int STATE_2 = 2;
    int STATE_3 = 3;
    int STATE_4 = 4;
}
