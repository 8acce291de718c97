/*
 * Mode codes 1 to 3, with an annotation the compiler discards after checking source.
 */
package app.ad.callback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AdModeAnnotation {

    int MODE_SINGLE = 1;
    int MODE_DOUBLE = 2;
    int MODE_TRIPLE = 3;
}
