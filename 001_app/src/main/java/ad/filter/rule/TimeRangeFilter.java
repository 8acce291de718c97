/*
 * Checks an ad config's daily time-range setting and its no-response rule through
 * FailTimeController. Outside a configured range the chain ends with the ad let through; otherwise
 * a FailTimeController hit filters the ad and a miss passes it to the next step.
 */
package ad.filter.rule;

import android.text.TextUtils;

import ad.frequency.FailTimeController;
import ad.manager2.AdManager;
import app.ad.item.AdContentItem;
import app.ad.util.AdUtils;

/**
 * 广告时间范围过滤器
 * 检查广告是否在允许的时间范围内
 */
public class TimeRangeFilter implements AdFilter {

    @Override
    public FilterResult evaluate(AdContentItem adContentItem, int appearScenario) {
        String timeRangeConfig = "";

            // Special origins read the range from speedRep, falling back to empty when speedRep is
            // null.
            if (AdUtils.isSpecialOrigin(appearScenario)) {
                timeRangeConfig = adContentItem.content.speedRep != null ? adContentItem.content.speedRep.noEffectTime : "";
            } else {
                timeRangeConfig = adContentItem.content.noEffectTime;
            }

        if(AdManager.getInstance().getConfigManager().isDebug()){
            String message = "无返回每天生效起止时间，配置: " + timeRangeConfig;
        }
        // An empty range skips the range check and goes straight to the no-response check.
        if(TextUtils.isEmpty(timeRangeConfig)){
            // 没有返回时间范围，继续进行无返回过滤判断
        }else if(!FailTimeController.isInTimeRange(timeRangeConfig)){
            AdManager.getInstance().getConfigManager().isDebug();
            // 有返回时间范围且不在范围内，结束过滤链且不过滤
            return new FilterResult(true, true);
        }

        // 命中无返回规则时过滤
        if (FailTimeController.shouldFilterRequest(adContentItem, appearScenario)) {
            if (AdManager.getInstance().getConfigManager().isDebug()) {
                String message = "无返回过滤，广告商: " + adContentItem.content.cp + " 代码位: " + adContentItem.content.placeId;
            }
            return new FilterResult(true, false);
        }
        return new FilterResult(false, false);
    }

    
}
