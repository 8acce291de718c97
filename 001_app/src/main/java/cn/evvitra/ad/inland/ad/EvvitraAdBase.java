package cn.evvitra.ad.inland.ad;

/**
 * @Description: 广告基础类
 */
public interface EvvitraAdBase {
}
