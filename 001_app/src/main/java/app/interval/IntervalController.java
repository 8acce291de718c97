/*
 * Turns the range lists of an ad content group into two per-index percent tables. applyContentList
 * clears both tables, then fills primaryIntervals from the banner refresh list and
 * secondaryIntervals from the chapter interval list.
 */
package app.interval;

import java.util.Arrays;
import java.util.List;

import app.ad.item.AdContentGroup;
import ad.config.PercentRange;

public class IntervalController {
    public final String tag = "IntervalControl";
    public int[] primaryIntervals;
    public int[] secondaryIntervals;

    /**
     * 填充主刷新间隔
     *
     * @param refreshList
     */
    private void fillPrimaryIntervals(List<PercentRange> refreshList) {
        if (refreshList == null) return;
        // The table length is the largest range end. For example, ranges {0,3,50} and {5,8,20}
        // give length 8 and [50,50,50,100,100,20,20,20]. An empty list gives a zero-length table,
        // and ranges need start >= 0.
        int lastIndex = 0;
        for (PercentRange item : refreshList) {
            lastIndex = Math.max(lastIndex, item.end);
        }
        primaryIntervals = new int[lastIndex];
        Arrays.fill(primaryIntervals, 100);
        // Ranges cover [start, end), and a later range overwrites an earlier one where they
        // overlap.
        for (PercentRange item : refreshList) {
            for (int i = item.start; i < item.end; i++) {
                primaryIntervals[i] = item.percent;
            }
        }
    }


    /**
     * 填充备用刷新间隔
     *
     * @param refreshList
     */
    private void fillSecondaryIntervals(List<PercentRange> refreshList) {
        if (refreshList == null) return;
        int lastIndex = 0;
        for (PercentRange item : refreshList) {
            lastIndex = Math.max(lastIndex, item.end);
        }
        secondaryIntervals = new int[lastIndex];
        Arrays.fill(secondaryIntervals, 100);
        for (PercentRange item : refreshList) {
            for (int i = item.start; i < item.end; i++) {
                secondaryIntervals[i] = item.percent;
            }
        }
    }
    // 通过广告配置应用配置
    public void applyContentList(AdContentGroup contentListBean) {
        // Nulling both tables first means a null group or list leaves a table null instead of
        // keeping the previous config.
        primaryIntervals = null;
        secondaryIntervals = null;
        if (contentListBean == null) return;
        fillPrimaryIntervals(contentListBean.config.getBannerRefreshList());
        fillSecondaryIntervals(contentListBean.config.getChapterIntervalList());
    }

}
