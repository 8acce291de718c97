package ad.filter.rule;

import app.ad.item.AdContentItem;

/**
 * 基础广告过滤器接口
 */
public interface AdFilter {
    
    /**
     * 根据条件对广告内容进行过滤
     *
     * @param adContentItem 广告内容
     * @param originId 广告来源
     * @return 过滤结果
     */
    FilterResult evaluate(AdContentItem adContentItem, int originId);
}
