/*
 * Builds an AdContainer view for a Biddable data item.
 */
package app.page.ad;

import android.content.Context;

import app.bid.model.Biddable;

public interface ViewFactory {

    /**
     * 创建广告布局视图。
     */
    AdContainer create(Context context, Biddable data);
}
