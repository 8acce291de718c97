package app.ad.callback;

/**
 * 广告显示/隐藏回调
 */
public interface AdVisibilityListener {

    /**
     * 广告显示回调
     */
    void onShow();

    /**
     * 广告隐藏回调
     */
    void onHide();
}
