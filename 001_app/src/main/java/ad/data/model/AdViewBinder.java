package ad.data.model;

import android.view.ViewGroup;

/**
 * Default media view binding for native ads
 * <p>
 * 原生广告媒体视图的默认绑定
 */
public final class AdViewBinder {

    /**
     * Bind native ad to view group; does nothing by default
     * <p>
     * 将原生广告绑定到视图组，默认不做处理
     *
     * @param item      Native ad data to bind / 要绑定的原生广告数据
     * @param viewGroup View group to bind ad to / 广告绑定到的视图组
     */
    public static void bindViewGroup(NativeAd2 item, ViewGroup viewGroup) {

    }
}
