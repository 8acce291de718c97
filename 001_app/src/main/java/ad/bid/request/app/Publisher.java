/*
 * Publisher block whose one field, name, is set at construction to the app's display name.
 */
package ad.bid.request.app;

import com.google.gson.annotations.SerializedName;
import com.evveza.common.util.YYAppUtil;

import ad.manager2.AdManager;

public class Publisher {
    @SerializedName("name")
    public String name; // 发行商/发布商名称

    public Publisher() {
        this.name = YYAppUtil.getAppName(AdManager.getContext2());
    }
}
