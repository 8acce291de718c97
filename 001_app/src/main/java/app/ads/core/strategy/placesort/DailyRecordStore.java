package app.ads.core.strategy.placesort;

import java.util.List;

import adsdk.core.engine.config.cpc.PlacementItem;

/**
 * 日记录存储抽象接口
 * 为广告系统提供统一的"按日重置"数据存储规范
 */
public interface DailyRecordStore {



    /**
     * Takes the raw config JSON together with the records to keep for it. The other methods
     * provide the per-day reset and list steps.
     */
    public boolean updateRecords(String newConfigJson, List<PlacementItem> newRecords) ;

    /**
     * 检查是否需要重置数据（按日期）
     */
    boolean isRecordValid();

    /**
     * 重置所有存储数据
     * 包括时间戳和具体数据
     */
    void resetData();

    /**
     * 清空缓存的列表及配置标识
     */
    void clearList();

    /**
     * 获取当前缓存的数据列表
     * @return 数据列表（可能为空，永不返回null）
     */
    List<PlacementItem> getList();

    /**
     * 保存列表
     * @param list 要设置的列表
     */
    void setList(List<PlacementItem> list);

}
