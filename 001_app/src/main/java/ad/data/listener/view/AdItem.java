package ad.data.listener.view;

import android.content.Context;
import android.view.ViewGroup;

import app.card.item.factory.CardFactory;
import ad.data.AdSession;

/**
 * 列表中使用的广告的 OBJECT
 *
 * 提供 列表Item 获取 Item 信息
 */
public interface AdItem extends AdSession {

    /**
     * 设置类别
     */
    void setType(int type);

    /**
     * Whether this item carries video. AdItemBase always returns false.
     */
    boolean supportsVideo();

    /**
     * 目前在 child array 中的位置
     * @return 位置
     */
    int getChildrenIndex();

    /**
     * 返回 useState
     */
    int getUseState();

    /**
     * Whether the item accepts clicks. AdItemBase always returns true, so subclasses that need to
     * block clicks must override it.
     */
    boolean isClickable();

    /**
     * 是否已使用
     */
    boolean isInUse();

    /**
     * 返回类型
     */
    int getType();

    /**
     * 设置模板配置信息
     */
    void setAdFactory(CardFactory factory);

    /**
     * create ViewGroup
     */
    ViewGroup createContainer(Context context);

    /**
     * 是否与另外一个对象是相同的广告（由广告请求ID来判断）
     * @param response 另外一个对象
     * @return true 是同一个广告
     */
    boolean isSameAd(AdItem response);

    /**
     * 保留位置，0 表示未指定保留位置
     */
    int getReservedPosition();

    /**
     * 广告是否已使用
     */
    boolean isUsed();

    /**
     * 设置 使用 状态
     */
    void setUseState(int useState);

    /**
     * 是否播放视频
     */
    boolean isPlaying();

    /**
     * 获取广告 Card 布局
     */
    int getLayout();

    /**
     * 重置一些状态
     */
    void reset();

    /**
     * 保留位置，0 表示未指定保留位置
     */
    void setReservedPosition(int reservedPosition);


    /**
     * 目前在 child array 中的位置
     * @param childrenIndex 位置
     */
    void setChildrenIndex(int childrenIndex);

    /**
     * 是否有保留位置
     * @return true 有
     */
    boolean hasReservedPosition();

    /**
     * 设置 广告 Card 布局
     */
    void setLayout(int layout);

    /**
     * 是否为 Native模板的 Item
     */
    boolean isNativeTemplate();

    /**
     * Whether the ad shows a video; the multi-ad layouts lead with such an ad.
     */
    boolean isVectorAd();

    /**
     * The ad's data: its own ad object.
     */
    ad.data.AdItem getAdInfo();


}
