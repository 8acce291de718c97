/*
 * Holds the ad items of one waterfall level next to a parallel list of boolean marks, where
 * flags.get(i) belongs to items.get(i), and clearFilter resets every mark to false.
 */
package app.ad.waterfall;

import java.util.ArrayList;
import java.util.List;

import app.ad.item.AdContentItem;

public class AdLevel {

    public int level;
    // 层级对应的广告数据
    public List<AdContentItem> items;
    // 与 items 一一对应的标记
    public List<Boolean> flags;
    public int total;
    public int offset;

    public AdLevel(int level) {
        this.level = level;
        offset = 0;
        items = new ArrayList<>();
        flags = new ArrayList<>();
    }

    /**
     * Appends an unset mark with each item so both lists stay the same length; adding to the
     * public items list directly would leave flags shorter.
     */
    public void addItem(AdContentItem adContentItem) {
        items.add(adContentItem);
        flags.add(false);
    }

    public List<AdContentItem> getItems() {
        return items;
    }

    public int getItemCount() {
        return items.size();
    }

    public int getLevel() {
        return level;
    }

    /**
     * Throws IndexOutOfBoundsException for an index beyond the items added so far.
     */
    public boolean filtered(int index) {
        return flags.get(index);
    }

    public void clearFilter() {
        for (int i = 0; i < flags.size(); i++) {
            setFiltered(i, false);
        }
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setFiltered(int index, boolean flag) {
        flags.set(index, flag);
    }
}
