/*
 * Decides whether to request a page fill ad when an activity is attached, using the pool-based
 * provider and reading the position from a ScreenListener. The loader passes site 665 to the base
 * class but registers its AdPoolManager provider under 666. attachActivity requests only when the
 * config is valid, the pools are empty and the pool needs filling to its lower limit. It then
 * filters by reward, free-time, privacy, show and chapter checks. setScreenListener must be called
 * before attachActivity reaches that point.
 */
package app.ad.model;

import android.app.Activity;
import android.content.Context;

import com.evveza.common.YYUtils;

import java.util.List;

import app.cache.CacheManager;
import ad.manager2.AdManager;
import app.ad.base.AbstractAdLoader;
import app.ad.base.AdRequestParams;
import ad.listener.ContainerAdListener;
import ad.data.listener.view.AdItem;
import ad.manager.AdProviderRegistry;
import app.reader.ad.report.AdEventReporter;
import ad.banner.assembly.AdPoolManager;
import app.reader.ad.scene.read.screen.ScreenListener;
import app.cache.AdRewardController;
import app.config.AdRewardCache;
import ad.store.AdKvStore;
import zd.data.ReadLimiter;

public class PageFillAdLoader extends AbstractAdLoader<AdItem, ContainerAdListener> {
    public final String handleTag = "YYPageFillHandle";

    public ScreenListener screenListener;

    public PageFillAdLoader(int bookId, int chapterId) {
        super(665, bookId, chapterId);
        setManager(AdProviderRegistry.getInstance().registerProvider(666, AdPoolManager.class));
        paramsBuilder = new AdRequestParams.Builder()
                .setSiteId(siteId)
                .setBookId(bookId)
                .setChapterId(chapterId)
                .setOriginId(siteId)
                .setExtra("");
    }

    @Override
    public void onInit(Context context) {

    }

    public void setScreenListener(ScreenListener listener) {
        this.screenListener = listener;
    }

    @Override
    public void attachActivity(Activity activity) {
        super.attachActivity(activity);

        boolean canRe = manager.hasValidConfig();
        boolean poolsEmpty = manager.isPoolsEmpty();
        // The cast holds because the manager was registered with the AdPoolManager class in the
        // constructor.
        boolean needFill = ((AdPoolManager) manager).needFillLowerLimit();
        String logMessage = "检测是否能加速请求广告 是否有配置: " + canRe + " 666广告池中是否有等待请求的广告位: " + !poolsEmpty + " 是否需要填充下限: " + needFill;
        if (canRe && poolsEmpty && needFill) {
            // A null screenListener throws here once all three pool checks pass.
            int bookId = screenListener.bookId();
            int chapterId = screenListener.chapterId();

            if (AdRewardController.getInstance().isAdFreeActive()
                    || AdKvStore.isKeyTimeInFuture("screen_free_time")
                    || AdManager.isPrivacyAgreed()
                    || !AdManager.shouldShowAd(bookId, chapterId)) {
                // no ad is requested here; the current date is stored with the retry count instead
                String timeFormat = "yyyy-MM-dd";
                String nowDate = YYUtils.getCurrDate(timeFormat);
                AdRewardCache scheduler = CacheManager.instance.get(AdRewardCache.class);
                // With a retry count of 2, the stored value is the current yyyy-MM-dd date
                // followed by "_2".
                String nextTime = nowDate + "_" + AdManager.getRetryCount();
                scheduler.setReadScreenTextRewardLastExposedTime(nextTime);
                return;
            }
            // 需要判断是否满足展示广告阈值
            int limitChapId = chapterId - bookId;

            // The offset is the chapter id minus the book id: book 100 and chapter 130 give 30.
            // The request continues only when the limiter does not allow that offset.
            boolean flag = ReadLimiter.getInstance().isChapterAllowed(bookId, limitChapId);
            if (!flag) {
                boolean isFirst = screenListener.isFirstScreen();
                // Passes the first-screen flag, the offset and the listener's own parameters. The
                // request goes out only when this returns true.
                if (manager.canShowChapterAd(isFirst, limitChapId, screenListener.getRequestParams())) {
                    AdRequestParams params = paramsBuilder.build();
                    AdEventReporter.reportRequest(params.signature, params.siteId);
                    manager.requestAd(activity, params, false, this);
                }
            }
        }
    }

    @Override
    public void onAdsLoaded(List<AdItem> responses) {

    }

    @Override
    public void onLoadFailed(int code, String message) {

    }

    @Override
    public void onShow(Context context, boolean preLoadConfig, boolean onlyRedirect) {

    }

    @Override
    public void onRefresh() {

    }
}
