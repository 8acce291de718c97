/*
 * Keeps three per-day id sets, for shown ads, registered groups and clicked groups, in one shared
 * instance. Each map is used as a set with empty-string values and has its own stored day taken
 * from YYUtils.getSimpleDate. A record call adds an id while that day is unset or still today; on
 * the first call of a new day it stores the new day and empties the map instead. BannerAdAssembler
 * compares getShownAdCount against the site's exposure count.
 */
package ad.banner.assembly;

import android.text.TextUtils;

import com.evveza.common.YYUtils;

import java.util.HashMap;
import java.util.Map;

import ad.data.AdSession;
import ad.data.listener.view.AdItem;

public class AdShowCache {
    /**
     * Created when the class loads; the private constructor keeps other code from making a second
     * instance.
     */
    public static AdShowCache instance = new AdShowCache();
    /**
     * An empty string means no day is recorded yet, and each record method treats that like today.
     */
    private String registeredGroupDate = "";
    public Map<String, String> registeredGroupIds = new HashMap();
    private String shownAdDate = "";
    public Map<String, String> shownAdIds = new HashMap();
    private String clickedGroupDate = "";
    public Map<String, String> clickedGroupIds = new HashMap();

    private AdShowCache() {
    }

    public static AdShowCache getInstance() {
        return instance;
    }

    public void clearShownAdIds() {
        this.shownAdIds.clear();
    }

    public void clearClickedGroupIds() {
        this.clickedGroupIds.clear();
    }

    public void clearRegisteredGroupIds() {
        this.registeredGroupIds.clear();
    }

    public int getShownAdCount() {
        return this.shownAdIds.size();
    }

    public int getRegisteredGroupCount() {
        return this.registeredGroupIds.size();
    }

    public int getClickedGroupCount() {
        return this.clickedGroupIds.size();
    }

    public void recordShownAd(AdSession response) {
        String simpleDate = YYUtils.getSimpleDate();
        // A recorded date that differs from today resets the ids instead of recording
        if (TextUtils.isEmpty(this.shownAdDate) || this.shownAdDate.equals(simpleDate)) {
            this.shownAdDate = simpleDate;
            // Keyed by slot request id, so recording the same request twice in one day counts
            // once.
            this.shownAdIds.put(response.getAdObject().getSlotRequestId(), "");
            return;
        }
        this.shownAdDate = simpleDate;
        this.shownAdIds.clear();
    }

    public void recordRegisteredGroup(AdItem adItem) {
        String simpleDate = YYUtils.getSimpleDate();
        // A null adItem fails this check and takes the reset branch, so it clears the registered
        // ids and stamps today.
        if (!(adItem == null) && (TextUtils.isEmpty(this.registeredGroupDate) || this.registeredGroupDate.equals(simpleDate))) {
            this.registeredGroupDate = simpleDate;
            // Ads sharing a groupId count once; an ad with no groupId is keyed by its slot request
            // id.
            if (!TextUtils.isEmpty(adItem.getAdObject().getExtra().groupId)) {
                this.registeredGroupIds.put(adItem.getAdObject().getExtra().groupId, "");
                return;
            } else {
                this.registeredGroupIds.put(adItem.getAdObject().getSlotRequestId(), "");
                return;
            }
        }
        this.registeredGroupDate = simpleDate;
        this.registeredGroupIds.clear();
    }

    public void recordClickedGroup(AdSession response, String groupId) {
        String simpleDate = YYUtils.getSimpleDate();
        if (TextUtils.isEmpty(this.clickedGroupDate) || this.clickedGroupDate.equals(simpleDate)) {
            this.clickedGroupDate = simpleDate;
            // The groupId argument is stored only when response is null; otherwise it is ignored
            // and the response's slot request id is the key.
            if (response == null) {
                this.clickedGroupIds.put(groupId, "");
                return;
            } else {
                this.clickedGroupIds.put(response.getAdObject().getSlotRequestId(), "");
                return;
            }
        }
        this.clickedGroupDate = simpleDate;
        this.clickedGroupIds.clear();
    }
}
