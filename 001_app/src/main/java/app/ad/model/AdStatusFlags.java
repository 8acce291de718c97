/*
 * Source-only annotation grouping ad status constants: zero plus the single-bit values 2, 4 and 8.
 */
package app.ad.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AdStatusFlags {
    int STATUS_NONE = 0;
    int STATUS_TWO = 2;
    int STATUS_FOUR = 4;
    int STATUS_EIGHT = 8;
}
