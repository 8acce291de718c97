/*
 * Singleton that owns one instance of each filter and decides whether an ad config is skipped for
 * a given appear scenario. shouldFilter runs ModeFilter, RequestLimitFilter and TimeRangeFilter in
 * that order, and the first result with filter set ends the chain. isModeOne and isModeTwo
 * delegate to ModeFilter.
 */
package ad.filter.manager;

import ad.filter.rule.FilterResult;
import ad.filter.rule.ModeFilter;
import ad.filter.rule.RequestLimitFilter;
import ad.filter.rule.TimeRangeFilter;
import ad.manager2.AdManager;
import ad.store.AdKvStore;
import app.ad.item.AdContentItem;
import app.ad.util.AdUtils;

/**
 * 广告过滤管理器
 * 负责管理和协调所有的广告过滤器
 */
public class FilterManager {

    private static final FilterManager INSTANCE = new FilterManager();
    
    public ModeFilter modeFilter = new ModeFilter();
    public RequestLimitFilter requestLimitFilter = new RequestLimitFilter();
    public TimeRangeFilter timeRangeFilter = new TimeRangeFilter();

    private FilterManager() {
    }

    public static FilterManager getInstance() {
        return INSTANCE;
    }

    // 是否为模式二
    public boolean isModeTwo(int mode) {
        return modeFilter.isModeTwo(mode);
    }

    // 是否过滤
    public boolean shouldFilter(AdContentItem adContentItem, int appearScenario) {
        // 按照优先级顺序执行过滤器链
        FilterResult result;

        // A ModeFilter hit always filters, without consulting userConfig.
        result = modeFilter.evaluate(adContentItem, appearScenario);
        if (result.filter) {
            if(AdManager.getInstance().getConfigManager().isDebug()){
                String message = "仅可用过滤，广告商: " + adContentItem.content.cp + " 代码位: " + adContentItem.content.placeId;
            }
            return true;
        }

        result = requestLimitFilter.evaluate(adContentItem, appearScenario);
        if (result.filter) {
            // userConfig true means the filter ended the chain but lets the ad through, so false
            // is returned.
            return !result.userConfig;
        }

        result = timeRangeFilter.evaluate(adContentItem, appearScenario);
        if (result.filter) {
            return !result.userConfig;
        }

        // Reached only when no filter decided; the count is read and saved under the same key
        // RequestLimitFilter uses, with the scenario appended for special origins.
        String cacheKey = AdKvStore.buildAdContentKey(adContentItem.content);
        if (AdUtils.isSpecialOrigin(appearScenario)) {
            cacheKey += appearScenario;
        }
        int reqCount = AdKvStore.getValidCount( cacheKey);
        AdKvStore.saveValidCount( cacheKey, reqCount);

        return false;
    }

    public boolean isModeOne(int mode) {
        return modeFilter.isModeOne(mode);
    }
}
