package adsdk.core.engine.config.cpc;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The placement config of place_value_list. type selects the ranking mode (4 white list, 6 cp
 * order, 7 percent draw, 8 click-sorted placements); the lists feed CpcConfigManager.
 */
public class PlaceValueBean {
    @SerializedName("type")
    public int type;
    @SerializedName("ecpmLogic")
    public int ecpmLogic;
    @SerializedName("priorityTrigger")
    public int priorityTrigger;
    @SerializedName("percentKey")
    public String percentKey;
    @SerializedName("whiteList")
    public List<CpRange> whiteList;
    @SerializedName("blackList")
    public List<CpRange> blackList;
    @SerializedName("avgEcpmList")
    public List<CpRange> avgEcpmList;
    @SerializedName("cpOrder")
    public List<String> cpOrder;
    @SerializedName("placements")
    public List<PlacementItem> placements;
    @SerializedName("percentList")
    public List<CpWeight> percentList;

    public static class CpRange {
        @SerializedName("cp")
        public String cp;
        @SerializedName("posId")
        public String posId;
        @SerializedName("avgEcpm")
        public int avgEcpm;
    }

    public List<PlacementItem> getPlacements() {
        return placements == null ? new ArrayList<PlacementItem>() : placements;
    }

    /**
     * The weights laid end to end: each entry's range starts where the one before it ends.
     */
    public List<CpWeight> getPercentList() {
        List<CpWeight> list = new ArrayList<>();
        if (percentList == null) {
            return list;
        }
        int start = 0;
        for (CpWeight w : percentList) {
            if (w == null) {
                continue;
            }
            w.setRangeStart(start);
            start += w.weight;
            list.add(w);
        }
        return list;
    }
}
