/*
 * Walks one ad source's ordered levels, handing out the items of each level that FilterManager
 * does not reject. Without bidding, position starts at 0 and nextItems or fetchRemainingItems
 * moves it forward past one usable level per call. With bidding, updateMaxBiddingEcpm records the
 * highest bid, zeroUp picks a starting level by scanning from the last index, and nextItems then
 * gathers up to upSteps usable levels toward index 0. markInsuranceAdReturned lets
 * fetchRemainingItems and isExhausted stop early once the lower limit is reached, and
 * resetPosition clears that state and the bid for a new round.
 */
package app.ad.waterfall;

import java.util.ArrayList;
import java.util.List;

import app.ad.item.AdContentItem;
import ad.filter.manager.FilterManager;
import ad.manager2.AdManager;
import androidx.annotation.NonNull;

public class AdWaterfall {

    public final String TAG = "OptimizeRequestAdapter";
    public List<AdLevel> levels = new ArrayList<>();
    public String adSourceName;
    /**
     * The value -1 means no bid has been recorded yet, so the first non-negative bid given to
     * updateMaxBiddingEcpm replaces it.
     */
    public int maxBiddingEcpm = -1;
    /**
     * Index into levels of the level to read next; once it reaches levels.size(), isExhausted
     * reports true.
     */
    public int position;
    public boolean insuranceAdReturned;
    public boolean foundBiddingLevel = false;
    public boolean containsBidding;
    public int upSteps;

    /**
     * With containsBidding true, position starts at the last index; a null or empty list leaves
     * position at its default of 0.
     */
    public AdWaterfall(String cp, List<AdLevel> items, int upSteps, boolean containsBidding) {

        if (null != items) {
            this.levels.addAll(items);
        }
        this.adSourceName = cp;
        this.upSteps = upSteps;
        this.containsBidding = containsBidding;

        resetPosition(containsBidding);

        if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
            String msg = "广告商: " + cp + " 配置层级数量: " + levels.size() + " 是否有竞价层: " + containsBidding;

            for (AdLevel level : levels) {
                for (AdContentItem item : level.items) {
                    msg = "广告商: " + item.content.source + " 代码位: " + item.content.position + " 优先级: " + item.content.priority + " 保价: " + item.getContentFlag();
                }
            }
        }
    }

    @NonNull
    private List<AdContentItem> filterLevelItems(AdLevel levelItem, int originId) {
        // Builds a new list, so neither the level's items nor its filter marks are changed.
        List<AdContentItem> items = new ArrayList<>();
        for (AdContentItem item : levelItem.getItems()) {
            if (FilterManager.getInstance().shouldFilter(item, originId)) {
                continue;
            }
            items.add(item);
        }
        return items;
    }

    public List<AdContentItem> nextItems(int originId) {
        List<AdContentItem> items = new ArrayList<>();
        // 非竞价：取下一个有可用广告的层级
        if (!containsBidding) {
            int steps = 1;
            int size = levels.size();
            // Skips levels whose items are all filtered out and stops after the first level that
            // keeps any; for example, from position 0, if level 0 loses everything and level 1
            // keeps two items, those two are returned and position becomes 2.
            while (steps > 0 && position < size) {
                List<AdContentItem> levelItems = filterLevelItems(levels.get(position), originId);
                if (levelItems.size() > 0) {
                    steps--;
                    items.addAll(levelItems);
                }
                position++;
            }
            return items;
        }

        // 竞价：从起始层向上最多取 upSteps 个有可用广告的层级
        if (foundBiddingLevel) {
            // The walk uses a local index, so position stays where zeroUp put it; position must be
            // a valid index here. With upSteps 2 and position 3, an empty level 3 is skipped and
            // the items of levels 2 and 1 are returned.
            int step = upSteps;
            int index = position;
            while (step > 0 && index >= 0) {
                List<AdContentItem> levelItems = filterLevelItems(levels.get(index), originId);
                if (levelItems.size() > 0) {
                    step--;
                    items.addAll(levelItems);
                }
                index--;
            }
        }

        // This runs even when no start level was found, so such a call returns an empty list and
        // still moves position forward; from the last index it reaches levels.size().
        position++;
        return items;
    }

    public List<AdContentItem> fetchRemainingItems(int originId, boolean reachLowerLimit) {
        List<AdContentItem> items = new ArrayList<>();

        if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
            String msg = "获取其他阶广告配置，广告商: " + adSourceName + " 是否达到下限: " + reachLowerLimit + " 是否有保价广告返回: " + insuranceAdReturned + " 是否有竞价层: " + containsBidding + " 起始层: " + position + " 总层数: " + levels.size();
        }

        // Once the lower limit is reached and an insurance ad has returned, no more levels are
        // handed out and position does not move.
        if (reachLowerLimit && insuranceAdReturned) {
            return items;
        }

        int size = levels.size();
        // Returns only the first level that keeps items, with position already past it; if no
        // level is left, the list is empty and position equals levels.size().
        while (position < size) {
            List<AdContentItem> levelItems = filterLevelItems(levels.get(position), originId);
            position++;
            if (levelItems.size() > 0) {
                items.addAll(levelItems);
                return items;
            }
        }
        return items;
    }

    public void markInsuranceAdReturned() {
        if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
            String msg = "广告商: " + adSourceName + " 有保价广告返回";
        }
        this.insuranceAdReturned = true;
    }

    public boolean isExhausted(boolean reachLowerLimit) {
        // A waterfall without bidding also counts as done after the lower limit is reached and an
        // insurance ad has returned; a bidding one ends only by position.
        return position >= levels.size() || (!containsBidding && reachLowerLimit && insuranceAdReturned);
    }

    public void resetPosition(boolean containsBidding) {
        this.maxBiddingEcpm = -1;
        this.insuranceAdReturned = false;
        if (containsBidding) {
            if (levels.size() > 0) {
                this.position = levels.size() - 1;
            }
        } else {
            this.position = 0;
        }
    }

    public void updateMaxBiddingEcpm(int biddingEcpm) {
        // An equal bid passes this check and is stored again, so the recorded maximum never
        // decreases.
        if (maxBiddingEcpm > biddingEcpm) {
            return;
        }

        if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
            String msg = "包含竞价层的广告商: " + adSourceName + " 当前最大竞价价格: " + maxBiddingEcpm + " 竞价广告返回竞价价格: " + biddingEcpm;
        }
        this.maxBiddingEcpm = biddingEcpm;
    }

    // 从最低层向上查找保价价格高于当前最大竞价价格的层级，作为起始层
    public void zeroUp() {
        int priority = 0;
        foundBiddingLevel = false;
        // Stops at the first level, counting down from the last index, that holds an item whose
        // content flag is strictly above maxBiddingEcpm; for example, with a maximum of 50, level
        // 4 flagged 30 and level 3 flagged 60, position becomes 3. If no level qualifies, position
        // is left unchanged and nextItems returns nothing.
        for (int i = levels.size() - 1; i >= 0; i--) {
            for (AdContentItem item : levels.get(i).getItems()) {
                int contentFlag = item.getContentFlag();
                priority = item.content.priority;
                if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
                    String msg = "查找起始层级，现有广告商: " + item.content.source + " 代码位: " + item.content.position + " 保价价格: " + contentFlag + " 配置优先级: " + priority + " 该广告商最大竞价价格: " + maxBiddingEcpm;
                }
                if (contentFlag > maxBiddingEcpm) {
                    foundBiddingLevel = true;
                    break;
                }
            }
            if (foundBiddingLevel) {
                this.position = i;
                break;
            }
        }

        if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
            String msg = "广告商: " + adSourceName + " 包含竞价层，遍历后获取起始层级: " + position + " 配置优先级: " + priority + " 是否找到大于竞价价格的保价代码位: " + foundBiddingLevel;
        }
    }
}
