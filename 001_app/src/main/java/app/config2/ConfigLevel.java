/*
 * Source-only annotation whose five int constants name levels 1 through 5.
 */
package app.config2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ConfigLevel {

    int LEVEL_1 = 1;

    int LEVEL_2 = 2;

    int LEVEL_3 = 3;

    int LEVEL_4 = 4;

    int LEVEL_5 = 5;


}
