/*
 * Source-only annotation holding constants for single and multiple card types.
 */
package ad.base.view;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CardType {
    int TYPE_SINGLE = 1;
    int TYPE_MULTI = 2;
}
