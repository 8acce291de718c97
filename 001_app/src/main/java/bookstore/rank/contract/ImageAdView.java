package bookstore.rank.contract;

import android.view.ViewGroup;

import java.util.List;

import bookstore.rank.model.SectionHeader;

/**
 * Contract for a page that hosts image ads in three layouts: three-image, right-image and
 * big-image. Each layout is loaded into a caller-supplied ViewGroup with an ImageAdLoadCallback
 * and is closed separately. Pausing and resuming cover all the ads at once. The page also exposes
 * its headers, its level and whether the ad strip is shown.
 */
public interface ImageAdView {
    /**
     * 拿到当页的header
     */
    List<SectionHeader> pageData(int position);

    /**
     * @return 当前页的层级
     */
    int pageLevel();

    /**
     * @return 当前广告条是否展示
     */
    boolean isShow();

    /**
     * 加载三图广告
     */
    void loadThreeImg(ViewGroup container, ImageAdLoadCallback callback);

    /**
     * 加载右图广告
     */
    void loadRightImg(ViewGroup container, ImageAdLoadCallback callback);

    /**
     * 加载大图广告
     */
    void loadBigImg(ViewGroup container, ImageAdLoadCallback callback);

    /**
     * 暂停广告
     */
    void pauseAd();

    /**
     * 恢复广告
     */
    void resumeAd();

    /**
     * 关闭三图广告
     */
    void closeThreeImg();

    /**
     * 关闭右图广告
     */
    void closeRightImg();

    /**
     * 关闭大图广告
     */
    void closeBigImg();
}
