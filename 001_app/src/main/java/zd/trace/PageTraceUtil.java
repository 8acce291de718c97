/*
 * Returns an empty trace name for every page without reading it.
 */
package zd.trace;

import com.evveza.common.ui.base.ITracePage;

public final class PageTraceUtil {

    public static String getPageTraceName(ITracePage page) {
        return "";
    }

}
