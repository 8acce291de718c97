/*
 * Parses one price range in the form min-max:refreshTime and tests whether a bid price falls in
 * it, with the minimum inclusive and the maximum exclusive.
 */
package app.ad.item;

import android.text.TextUtils;

public class AdPriceRange {
    public int minPrice;
    public int maxPrice;
    public int refreshTime;

    public int getRefreshTime() {
        return refreshTime;
    }

    //240-340:30
    public boolean parseRange(String rangeStr) {
        // Text lacking either ':' or '-' is rejected with the fields untouched. An empty minimum
        // becomes 0 and a missing maximum becomes Integer.MAX_VALUE, because split drops the
        // trailing empty piece: "-100:20" covers 0 to 100 and "200-:30" covers 200 upward. With
        // nothing after ':' refreshTime keeps its previous value; a bad number returns false but
        // may leave earlier fields set.
        if (rangeStr.contains(":") && rangeStr.contains("-")) {
            try {
                String[] split = rangeStr.split(":");
                String[] price = split[0].split("-");
                if (!TextUtils.isEmpty(price[0])) {
                    this.minPrice = Integer.parseInt(price[0]);
                } else {
                    this.minPrice = 0;
                }
                if (price.length >= 2 && !TextUtils.isEmpty(price[1])) {
                    this.maxPrice = Integer.parseInt(price[1]);
                } else {
                    this.maxPrice = Integer.MAX_VALUE;
                }
                if (split.length >= 2) {
                    this.refreshTime = Integer.parseInt(split[1]);
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public boolean isPriceInRange(int bidPrice) {
        return bidPrice >= this.minPrice && bidPrice < this.maxPrice;
    }
}
