/*
 * Source-retained annotation, dropped at compile time, grouping the int constants 0, 1 and 2.
 */
package app.cache.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//展示模式取值
@Retention(RetentionPolicy.SOURCE)
public @interface ShowMode {
    int VALUE_0 = 0;
    int VALUE_1 = 1;
    int VALUE_2 = 2;
}
