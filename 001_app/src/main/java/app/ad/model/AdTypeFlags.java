/*
 * Source-only annotation grouping consecutive ad mode constants 0 through 3, with 0 named off.
 */
package app.ad.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AdTypeFlags {
    int MODE_OFF = 0;
    int MODE_ONE = 1;
    int MODE_TWO = 2;
    int MODE_THREE = 3;
}
