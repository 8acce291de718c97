/*
 * Event-type codes 0 to 4. SOURCE retention drops the annotation after compilation, so only the
 * int values remain at run time.
 */
package ad.core.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 事件类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AdActionType {

    int ACTION_0 = 0;
    int ACTION_1 = 1;
    int ACTION_2 = 2;
    int ACTION_3 = 3;
    int ACTION_4 = 4;
}
