/*
 * Decides whether a banner appears at a chapter's end and counts its exposures against a
 * configured limit that resets once a cache window has passed. shouldShow runs an ordered chain of
 * checks on the shared ChapterEndParams and on two per-chapter memories, so that a chapter
 * scrolled back to gets the same answer it got before. onShown binds the banner and calls
 * recordExposure, which counts each chapter once, reports the event and starts the expiry window
 * on the first exposure. The count, expiry time and cache days are loaded from
 * ChapterEndBannerCache when the object is built and written back as they change and in onPause.
 * When the limit is hit, switchToNextTask moves params.currentTaskType along params.taskTypeList
 * and asks that task's view to preload.
 */
package app.reader.chapterend.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.read.readPage.recommend.view.ChapterEndBannerView;
import com.evveza.common.YYLog;
import com.evveza.common.util.ScreenUtils;

import java.util.HashMap;

import ad.core2.AdSdk;
import ad.manager2.AdManager;
import app.reader.core.stats.tracker.EventTracker;
import app.reader.chapterend.ChapterEndParams;
import zd.z1.z8.zm.zn.u.p.cache.ChapterEndBannerCache;

/**
 * 章节末尾 Banner 任务视图
 */
public class ChapterEndBannerTask extends ChapterEndBaseView {

    public ChapterEndBannerView bannerView;
    
    /**
     * Epoch seconds of the last expiry check, in the same unit as expireTime.
     */
    public int lastCheckTime;
    /**
     * Pixel sizes converted from dp; shouldShow needs remainHeight of at least 10 + 160 + 10 = 180
     * dp, e.g. 540 px at density 3.
     */
    public final int topSpace = (int)ScreenUtils.dpToPx(AdSdk.getContext2(),10);
    public final int bottomSpace = (int)ScreenUtils.dpToPx(AdSdk.getContext2(),10);
    public final int bannerHeight = (int)ScreenUtils.dpToPx(AdSdk.getContext2(),160);
    /**
     * Only the keys matter: a chapter id in here has shown the banner, and shouldShow then returns
     * true for it before checking type or count.
     */
    public HashMap<Integer,Integer> exposedChapters = new HashMap<>();
    /**
     * Chapters rejected by the chapter-step rule, kept so that scrolling back to them gives false
     * again.
     */
    public HashMap<Integer,Integer> skippedChapters = new HashMap<>();
    /**
     * Together with bannerShownInChapter, this drives the step rule: after any exposure, a chapter
     * must be more than recChapterStep ids past the last exposed one.
     */
    public int lastExposedChapterId = 0;
    public boolean bannerShownInChapter = false;
    /**横幅曝光次数*/
    public int exposeCount = ChapterEndBannerCache.getShowCount();
    /**缓存过期时间*/
    public int expireTime = ChapterEndBannerCache.getCacheTime();
    /**缓存天数*/
    public int lastCacheDays = ChapterEndBannerCache.getCacheDateCount();

    /**
     * Inflates the banner layout without attaching it to parent; trace and bookId reach the banner
     * only if params was set before this call.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.read_chapter_end_banner_view,null);
        bannerView = view.findViewById(R.id.read_chapter_end_banner);
        if (params != null){
            bannerView.setTrace(params.trace);
            bannerView.setBookId(params.bookId);
        }
        return view;
    }

    @Override
    public int getBottomSpace() {
        return bottomSpace;
    }

    @Override
    public int getBannerHeight() {
        return bannerHeight;
    }

    @Override
    public int getTopSpace() {
        return topSpace;
    }

    /**
     * Checks run in order and the first failing one decides. Ad state, config presence, flip mode,
     * other shown tasks, start chapter and free height come before the already-exposed check, so
     * they apply even to chapters that showed the banner before.
     */
    @Override
    public boolean shouldShow() {
        if (AdManager.getInstance().isAdEnabled()) return false;
        if (params == null || params.bannerCfg == null) {
            YYLog.logD("chapterEndTask", "banner  param或bannerCfg为空,不满足展示条件，返回");
            return false;
        }
        // The number of different chapters read since the reader opened.
        int chapterNo = params.validChapterNo;
        if (params.flipMode == 4) {
            YYLog.logD("Recommend", "翻页模式为上下翻页，返回");
            return false;
        }
        if(params.otherTaskShown){
            YYLog.logD("chapterEndTask", "banner  有其他任务展示，返回");
            return false;
        }
        YYLog.logD("chapterEndTask", "banner  当前有效章节数：" + chapterNo);
        if (params.bannerCfg.recStartChapter > chapterNo) {
            YYLog.logD("chapterEndTask", String.format("阅读时长任务   起始章节不满足展示条件,当前章节：%s 配置章节：%s", chapterNo, params.bannerCfg.recStartChapter));
            return false;
        }
        if(params.remainHeight < getTopSpace()+getBannerHeight()+getBottomSpace()){
            YYLog.logD("chapterEndTask", "banner  剩余高度不满足展示，剩余高度：" + params.remainHeight +"  需要高度：" + (getTopSpace()+getBannerHeight()+getBottomSpace()));
            return false;
        }
        // Placed ahead of the type and count checks, so a chapter that already showed the banner
        // keeps it even after the limit is reached or the task has moved on.
        if(exposedChapters.containsKey(params.chapterId)){
            YYLog.logD("chapterEndTask", "banner  当前章节已曝光过,认为之前满足条件");
            return true;
        }
        if(skippedChapters.containsKey(params.chapterId)){
            YYLog.logD("chapterEndTask", "banner  之前章节不满足条件，再滑到此章节认为仍然不满足条件");
            return false;
        }
        if(params.currentTaskType != params.bannerCfg.type){
            YYLog.logD("chapterEndTask", "banner  任务类型不符合当前任务类型  当前任务类型 ："+params.currentTaskType+"    banner任务类型:"+params.bannerCfg.type);
            return false;
        }
        // A negative recShowCount means no exposures are allowed, so the turn passes to the next
        // task.
        if (params.bannerCfg.recShowCount < 0) {
            YYLog.logD("chapterEndTask", "banner  配置没有次数：" + params.bannerCfg.recShowCount);
            switchToNextTask();
            return false;
        }
        YYLog.logD("chapterEndTask", String.format("banner  今日已曝光次数：%s 配置最大曝光次数：%s", exposeCount, params.bannerCfg.recShowCount));
        // A recShowCount of 0 means no limit, since only positive values are compared; e.g. a
        // limit of 3 with exposeCount 3 passes the turn on.
        if (params.bannerCfg.recShowCount > 0 && exposeCount >= params.bannerCfg.recShowCount) {
            YYLog.logD("chapterEndTask", "banner  今日已曝光次数达到配置次数：" + params.bannerCfg.recShowCount);
            switchToNextTask();
            return false;
        }
        if (bannerShownInChapter) {
            // Uses the difference in chapter ids, e.g. last exposed 10 and step 2: chapter 12
            // gives 2, which is not above 2, so it is skipped and remembered; chapter 13 gives 3
            // and passes.
            int validNum = params.chapterId - lastExposedChapterId;
            if (validNum <= params.bannerCfg.recChapterStep) {
                YYLog.logD("chapterEndTask", String.format("banner  间隔章不满足展示条件,已看有效章节：%s 配置间隔：%s", validNum, params.bannerCfg.recChapterStep));
                skippedChapters.put(params.chapterId,params.chapterId);
                return false;
            }
        }
        YYLog.logD("chapterEndTask", "banner  满足展示条件,去展示");
        return true;
    }

    /**
     * Removes the banner type from the rotation and makes the next entry current. E.g. [2,5,7]
     * with 5 current: index 1, next index 2, current becomes 7, list becomes [2,7]; with [5] alone
     * the list empties and current becomes -1.
     */
    private void switchToNextTask() {
        YYLog.logD("chapterEndTask", "banner  章末任务轮训检测 切换任务 ： ");
        if (params.taskTypeList == null || params.taskTypeList.size() == 0) {
            params.currentTaskType = -1;
            YYLog.logD("chapterEndTask", "banner  没有下一个任务1");
            return;
        }
        // If the banner has already handed over its turn, nothing is removed and only the current
        // task is preloaded.
        if (params.currentTaskType == params.bannerCfg.type) {
            int index = params.taskTypeList.indexOf(params.currentTaskType);
            int nextIndex = (index + 1) % params.taskTypeList.size();
            YYLog.logD("chapterEndTask", "banner  下一任务下标 ： " + nextIndex);
            params.currentTaskType = params.taskTypeList.get(nextIndex);
            YYLog.logD("chapterEndTask", "banner  新任务类型 ： " + params.currentTaskType);
            params.taskTypeList.remove(index);
            if (params.taskTypeList.size() == 0) {
                params.currentTaskType = -1;
                YYLog.logD("chapterEndTask", "banner  没有下一个任务2");
                return;
            }
            if (index == nextIndex) {
                return;
            }
        }
        YYLog.logE("chapterEndTask", "banner  预加载下一任务数据 == " + params.currentTaskType);
        // Needs processManager to be set; a type with no registered view is not preloaded.
        ChapterEndBaseView view = processManager.taskViewMap.get(params.currentTaskType);
        if (view != null) {
            view.preloadData();
        }
    }

    /**
     * Acts only while the banner is the current task and the configured cacheDay matches the
     * stored one; once the window has passed it zeroes the count, writing to the cache only if the
     * count was not already 0.
     */
    @Override
    public void checkCacheExpired() {
        if (params != null && params.bannerCfg != null) {
            if(params.currentTaskType == params.bannerCfg.type){
                if (lastCacheDays == params.bannerCfg.cacheDay) {
                    YYLog.logE("chapterEndTask", "banner  缓存天数一致  上次缓存天数 == " + lastCacheDays + "   本次配置缓存天数 == " + params.bannerCfg.cacheDay);
                    lastCheckTime = (int) (System.currentTimeMillis() / 1000);
                    if (expireTime <= lastCheckTime) {
                        if(exposeCount != 0){
                            exposeCount = 0;
                            ChapterEndBannerCache.setShowCount(exposeCount);
                            YYLog.logE("chapterEndTask", "banner  缓存时间已过 重置曝光次数");
                        }
                    }
                }
            }
        }
    }

    /**
     * Saves the in-memory exposure count so the limit carries over to later instances that read it
     * from the cache.
     */
    @Override
    public void onPause() {
        super.onPause();
        YYLog.logD("chapterEndTask", "banner  read activity 暂停，去保存下数据!!");
        ChapterEndBannerCache.setShowCount(exposeCount);

    }

    @Override
    public void onHidden() {
    }

    /**
     * Reached through the base class's show(); a chapter seen before is not rebound or counted
     * again.
     */
    @Override
    public void onShown() {
        if(exposedChapters.containsKey(params.chapterId)){
            YYLog.logD("chapterEndTask", "banner  当前章节已曝光过,不更新");
            return;
        }
        bannerShownInChapter = true;
        bannerView.bindData(params.bannerCfg);
        recordExposure();
    }

    /**
     * Counts once per chapter id, reports the "show" event and remembers this chapter for the step
     * rule.
     */
    private void recordExposure() {
        if (params == null || params.bannerCfg == null) return;
        if (!exposedChapters.containsKey(params.chapterId)) {
            exposedChapters.put(params.chapterId, params.chapterId);
            lastExposedChapterId = params.chapterId;
            exposeCount++;
            YYLog.logD("chapterEndTask", "banner  曝光次数+1，当前已曝光次数：" + exposeCount);
            YYLog.logE("chapterEndTask", "banner  上报banner曝光 BI----");
            EventTracker.getInstance().report("12-50-1", "show", EventTracker.getInstance().buildParams(params.bannerCfg.id, params.trace, new HashMap<>()));
            // The window starts at the first exposure and is not extended by later ones, e.g.
            // cacheDay 1 at 1,000,000 s expires at 1,086,400 s.
            if(exposeCount == 1){
                expireTime = (int) (System.currentTimeMillis() / 1000) + params.bannerCfg.cacheDay * 24 * 3600;
                ChapterEndBannerCache.setCacheTime(expireTime);
                YYLog.logE("chapterEndTask", "banner  首次曝光 记录过期时间----" + expireTime);
            }
            // Passes the turn on right away, so the next chapter end can consider another task.
            if (params.bannerCfg.recShowCount > 0 && exposeCount >= params.bannerCfg.recShowCount) {
                YYLog.logD("chapterEndTask", "banner  检查并上报曝光 任务到达最大次数 切换任务：");
                switchToNextTask();
            }
        }
    }

    /**
     * Runs only while the banner is the current task. A changed cacheDay resets the count and
     * stores the new day count; otherwise an expired window resets the count, and an unexpired one
     * with the limit reached passes the turn on.
     */
    @Override
    public void preloadData() {
        super.preloadData();
        YYLog.logE("chapterEndTask", "banner  preloadData 预加载 检测banner任务状态 == ");
        if (params == null || params.bannerCfg== null) return;
        if(params.currentTaskType != params.bannerCfg.type){
            YYLog.logE("chapterEndTask", "banner  预加载数据 当前任务权重不符合banner权重  当前任务类型 == " + params.currentTaskType+"   banner类型 == " + params.bannerCfg.type);
            return;
        }
        if(lastCacheDays != params.bannerCfg.cacheDay){
            YYLog.logE("chapterEndTask", "banner  缓存天数不一致 上次缓存天数 == " + lastCacheDays + "   本次配置缓存天数 == " + params.bannerCfg.cacheDay);
            exposeCount = 0;
            lastCacheDays = params.bannerCfg.cacheDay;
            ChapterEndBannerCache.setShowCount(exposeCount);
            ChapterEndBannerCache.setCacheDateCount(params.bannerCfg.cacheDay);
        }else{
            YYLog.logE("chapterEndTask", "banner  缓存天数一致  上次缓存天数 == " + lastCacheDays + "   本次配置缓存天数 == " + params.bannerCfg.cacheDay);
            lastCheckTime = (int) (System.currentTimeMillis() / 1000);
            if (expireTime <= lastCheckTime) {
                exposeCount = 0;
                ChapterEndBannerCache.setShowCount(exposeCount);
                YYLog.logE("chapterEndTask", "banner  缓存时间已过 重置曝光次数");
            }else{
                if (params.bannerCfg.recShowCount > 0 && exposeCount >= params.bannerCfg.recShowCount) {
                    YYLog.logD("chapterEndTask", "banner  已曝光次数达到配置次数：" + params.bannerCfg.recShowCount);
                    switchToNextTask();
                }
            }
        }
    }


    /**
     * The background colour is not passed to the banner; before createView has run this does
     * nothing.
     */
    @Override
    public void applyTheme(int skin, int bgColor, int textColor, boolean isNight) {
        if (bannerView == null){
            return;
        }
        bannerView.updateTheme(skin,textColor,isNight);
    }
}
