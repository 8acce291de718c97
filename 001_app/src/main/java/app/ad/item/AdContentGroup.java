/*
 * Answers questions about an AdSiteConfig's two ad lists, treating adContentList as the first list
 * and defaultAdContentList as the fallback, and reads display flags from config switches. A null
 * list counts as empty throughout. The page interval and the tab set are computed lazily on first
 * use and cached in fields. removeSpecialItems is the only member that changes the config, editing
 * its default list in place.
 */
package app.ad.item;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import ad.manager2.AdManager;
import ad.config.AdConfig;
import ad.config.AdSiteConfig;

public class AdContentGroup {

    public int pageInterval = -1;
    public Set<Integer> tabIds = null;
    @NonNull public AdSiteConfig config;

    public AdContentGroup(@NonNull AdSiteConfig config) {
        this.config = config;
    }

    public boolean isAllEmpty() {
        // Example: a default list of 2 and a null first list give a count of 2, so false.
        int count = 0;
        if (this.config.defaultAdContentList != null) {
            count = 0 + this.config.defaultAdContentList.size();
        }
        if (this.config.adContentList != null) {
            count += this.config.adContentList.size();
        }
        return count <= 0;
    }

    public boolean hasPrimaryContents() {
        if (this.config.defaultAdContentList == null) {
            return false;
        }
        return this.config.defaultAdContentList.size() > 0;
    }

    public boolean hasSpecialItem() {
        if (this.config.defaultAdContentList == null) {
            return false;
        }
        for (AdConfig content : this.config.defaultAdContentList) {
            if (100000 == content.priority) {
                return true;
            }
        }
        return false;
    }

    /**
     * adContentList 在前，defaultAdContentList 在后
     */
    public List<AdConfig> getAllContents() {
        List<AdConfig> list = new ArrayList<>();
        if (this.config.adContentList != null) {
            list.addAll(this.config.adContentList);
        }
        if (this.config.defaultAdContentList != null) {
            list.addAll(this.config.defaultAdContentList);
        }
        return list;
    }

    public int getFirstRefreshTime() {
        if (this.config.adContentList == null || this.config.adContentList.size() <= 0) {
            return 0;
        }
        return this.config.adContentList.get(0).getTimeMinutes();
    }

    public int getPrice() {
        // The ecpm belongs to the config as a whole but is reported only while the first list has
        // entries; otherwise 0.
        if (this.config.adContentList == null || this.config.adContentList.size() <= 0) {
            return 0;
        }
        return this.config.ecpm;
    }

    public int getPageInterval() {
        if (AdManager.getInstance().getConfigManager().isDebugEnabled()) {
            String str = "展示广告间隔页: " + this.pageInterval;
        }
        int i = this.pageInterval;
        // Only a positive value counts as cached, so when no entries exist or the first entry's
        // time is 0 the lookup repeats on every call. Example: an empty first list and a default
        // list whose first time is 5 store and return 5.
        if (i > 0) {
            return i;
        }
        List<AdConfig> list = getAllContents();
        int pageTime = 0;
        if (list != null && list.size() > 0) {
            pageTime = list.get(0).time;
        }
        this.pageInterval = pageTime;
        return this.pageInterval;
    }

    public boolean hasFirstList() {
        return this.config.adContentList != null && this.config.adContentList.size() > 0;
    }

    public boolean isSameConfig(AdContentGroup compareTo) {
        // Two groups count as the same when their configs' hashCode values match; a null argument
        // gives false.
        return compareTo != null && this.config.hashCode() == compareTo.config.hashCode();
    }

    public boolean isRefreshable() {
        return this.config.rtlSwitch != 1;
    }

    public boolean isFixedPosition() {
        return this.config.showWithChapter == 1;
    }

    public boolean isCloseable() {
        return this.config.poolSwitch == 1;
    }

    public void removeSpecialItems() {
        if (this.config.defaultAdContentList == null) {
            return;
        }
        Iterator<AdConfig> iterator = this.config.defaultAdContentList.iterator();
        while (iterator.hasNext()) {
            // Removing through the iterator avoids a ConcurrentModificationException, and it edits
            // the config's own list, so every holder of that config sees the shorter list.
            if (iterator.next().priority == 100000) {
                iterator.remove();
            }
        }
    }

    public boolean hasMultiplePages() {
        return this.config.isSplashSwitchOn();
    }

    public boolean containsTab(int tabId) {
        // The set is filled once from tabPositionList, which must be non-null at that point; later
        // changes to that list are not seen here.
        if (this.tabIds == null) {
            this.tabIds = new HashSet<>();
            this.tabIds.addAll(this.config.tabPositionList);
        }
        return this.tabIds.contains(tabId);
    }

}
