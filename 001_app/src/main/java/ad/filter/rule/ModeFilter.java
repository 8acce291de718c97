/*
 * Decides from an ad config's mode and channel whether the ad is skipped for an appear origin; a
 * hit returns (true, false), which FilterManager turns into a skip.
 */
package ad.filter.rule;

import app.ad.item.AdContentItem;
import app.ad.util.AdUtils;

public class ModeFilter implements AdFilter{

    @Override
    public FilterResult evaluate(AdContentItem adContentItem, int adAppearOrigin) {
        //是否直接过滤
         boolean shouldFilter = false;


        // 指定模式在指定来源下直接过滤
        if((isModeOne(adContentItem.content.mode) && adAppearOrigin == 5)
                || (isModeTwo(adContentItem.content.mode) && adAppearOrigin == 15)){
            // For example, mode 1 at origin 5 or mode 2 at origin 15 is skipped here, before the
            // special-origin check.
            shouldFilter = true;

        } else if (AdUtils.isSpecialOrigin(adAppearOrigin)) {
            // 特殊来源下按模式和渠道过滤
            if(adContentItem.content.mode == ModeType.MODE_TWO || adContentItem.content.mode == ModeType.MODE_ONE || !AdUtils.isSupportedChannel(adContentItem.content.cp)){
                // At a special origin, any config in mode 1 or 2 is skipped, and so is any config
                // whose cp is not a supported channel.
                shouldFilter = true;
            }
        }

        if (shouldFilter) {
            return new FilterResult(true , false);
        }

        return new FilterResult(false, false) ;

    }

    // 广告适用模式
    public interface ModeType {
        int MODE_ONE = 1;
        int MODE_TWO = 2;
    }

    public boolean isModeOne(int mode) {
        return mode == ModeType.MODE_ONE;
    }

    public boolean isModeTwo(int mode) {
        return mode == ModeType.MODE_TWO;
    }

}
