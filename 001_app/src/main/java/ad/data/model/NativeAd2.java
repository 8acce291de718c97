package ad.data.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.evveza.ad.base.response.app.YYAdAppInfo;

import java.util.List;

import ad.sdk.nativead.NativeAdListener2;
import ad.data.listener.AdObjectListener;
import ad.mix.core.base.view.nativead.NativeAdInterface;
import ad.sdk.core.unit.data.listener.view.AdViewItem;

/**
 * Native ad interface
 * 原生广告接口
 * <p>
 * Handles native ad rendering and interaction
 * <p>
 * 处理原生广告的渲染和交互
 */
public interface NativeAd2 extends AdViewItem {
    /**
     * Get ad title
     * <p>
     * 获取广告标题
     *
     * @return Title / 广告标题
     */
    String getTitle();

    /**
     * Get ad description
     * <p>
     * 获取广告描述
     *
     * @return Description / 广告描述
     */
    String getDesc();

    String getSource();

    /**
     * Whether the slot config turns shake on for this ad.
     */
    boolean isShake();

    /**
     * Whether the app's own views drive the shake (false when the SDK renders the template).
     */
    boolean isControllable();

    /**
     * NativeAdObject always answers true.
     */
    boolean canRender();

    /**
     * Get call-to-action button text
     * <p>
     * 获取行动号召按钮文本
     *
     * @return Button text / 按钮文本
     */
    String getButtonText();

    /**
     * Get marketing widget URL
     * <p>
     * 获取营销挂件Url
     *
     * @return Widget URL / 营销挂件Url
     */
    String getWidgetUrl();

    /**
     * True hides the ad logo; NativeAdObject always returns false.
     */
    boolean isLogoHidden();

    View getExtraView();

    View getIconView();

    /**
     * Get ad logo image URL
     * <p>
     * 获取广告logo图片URL
     *
     * @return Logo URL / logo URL
     */
    String getLogoUrl();

    /**
     * Get ad logo image
     * <p>
     * 获取广告logo图片
     */
    Bitmap getLogoBitmap(Context context);

    /**
     * Get ad icon image URL
     * <p>
     * 获取广告图标图片URL
     *
     * @return Icon URL / 图标URL
     */
    String getIconUrl();

    /**
     * Get list of ad image URLs
     * <p>
     * 获取广告图片URL列表
     *
     * @return List of image URLs / 广告图片URL列表
     */
    List<String> getImageUrls();

    /**
     * True when there is nothing to disclose about the app; see NativeAdObject for which fields
     * count.
     */
    boolean isAppInfoEmpty();

    void attachListener(Context context, NativeAdListener2 nativeAdListener);

    /**
     * Builds this ad's card and hands it to the callback.
     */
    void render(Context context, NativeAdInterface.RenderCallback callback);

    void renderAd(Context context, NativeAdInterface.RenderCallback callback);

    /**
     * Bind views for interaction
     * <p>
     * 绑定交互视图
     */
    void bindViews(View rootView, View clickView, View scrollView, List<View> clickViews, List<View> creativeViews, List<View> onCreativeViews, AdObjectListener adObjectListener);

    /**
     * Bind ad media into a view group
     * <p>
     * 将广告媒体绑定到视图组
     * @param viewGroup 广告视图组
     */
    /**
     * bindViews under the name the banner holders use.
     */
    void registerViews(View rootView, View clickView, View scrollView, List<View> clickViews, List<View> creativeViews, List<View> onCreativeViews, AdObjectListener adObjectListener);

    /**
     * Whether the creative is portrait (isCountingDown of the session).
     */
    boolean isVerticalAd();

    /**
     * The ad's material data: its ad object.
     */
    ad.data.AdItem getMaterial();

    /**
     * Material type 2 is a video.
     */
    boolean hasVideo();

    boolean isPortrait();

    boolean isAppInfoInvalid();

    void bindMediaView(ViewGroup viewGroup);

    /**
     * NativeAdObject builds a fresh view on every call rather than returning a stored one.
     */
    View getView(Context context);

    /**
     * isAppInfoEmpty in NativeAdObject treats a null result as empty.
     */
    YYAdAppInfo getAppInfo();
}
