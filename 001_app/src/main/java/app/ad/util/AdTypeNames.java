/*
 * Turns an ad style string or a numeric adType into a Chinese display label, using fixed string
 * and switch mappings.
 */
package app.ad.util;

/**
 * 提供广告样式与广告类型（adType）的中文描述。
 */
public class AdTypeNames {

    /**
     * Any other string, null included, is returned unchanged.
     */
    public static String styleLabel(String styleStr) {
        if ("halfScreen".equals(styleStr)) return "半屏广告";
        if ("fullScreen".equals(styleStr)) return "全屏广告";
        return styleStr;
    }

    /**
     * Only codes 10 to 16 and 60 to 70 have labels; every other value, 0 included, gives "未设置".
     */
    public static String typeLabel(int adType) {
        switch (adType) {
            case 10: return "开屏";
            case 11: return "激励视频";
            case 12: return "全屏视频";
            case 13: return "插屏(模板)";
            case 14: return "Draw广告(模板)";
            case 15: return "信息流广告(模板)";
            case 16: return "Banner广告(模板)";
            case 60: return "贴片(自渲染)";
            case 61: return "插屏(自渲染)";
            case 62: return "Draw视频(自渲染)";
            case 63: return "信息流(自渲染)";
            case 64: return "直播(自渲染)";
            case 65: return "Banner20:3(自渲染)";
            case 66: return "百度竖版视频(自渲染)";
            case 67: return "头条Banner自渲染(自渲染)";
            case 68: return "百度内容H5(自渲染)";
            case 69: return "浮层(自渲染)";
            case 70: return "开屏(自渲染)";
            default: return "未设置";
        }
    }
}
