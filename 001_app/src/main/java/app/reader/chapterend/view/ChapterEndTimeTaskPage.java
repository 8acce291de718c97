/*
 * Shows a chapter-end banner of read-time reward tiers, decides chapter by chapter whether it may
 * appear, and moves the shared chapter-end task slot to the next task type once this task is used
 * up. Task data arrives asynchronously from fetchTaskBenefits(7) through loadTaskData and is
 * parsed into taskList. That list then drives the view, the allRewarded flag and the slot
 * rotation. shouldShow gates display using the params held by the base class; onShown then
 * promotes tiers whose read time is reached, refreshes the view and records one exposure per
 * chapter. The exposure count, cache-day setting, expiry timestamp and completed flag live in
 * ReadTimeTaskCache: they are read in the constructor and written back in onPause, reportExposure
 * and preloadData.
 */
package app.reader.chapterend.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.bean.block.BlockConfig;
import com.evveza.adreader.bean.cash.BenefitActBean;
import com.evveza.adreader.bean.read.ReadTimeTaskBean;
import com.evveza.adreader.ui.read.readPage.recommend.view.ReadTimeTaskView;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.Util;

import java.util.HashMap;
import java.util.List;

import app.base.task.result.SignResult;
import ad.manager2.AdManager;
import app.reader.feature.config.block.CashSignManager;
import app.ui.dialog.DialogFactory;
import app.ui.dialog.ReadUiListener;
import zd.z1.z8.zm.zn.u.p.cache.ReadTimeTaskCache;
import app.reader.core.stats.tracker.EventTracker;

/**
 * Also acts as the ReadUiListener handed to DialogFactory, so every observe and fetch method below
 * delegates there, passing this page.
 */
public class ChapterEndTimeTaskPage extends ChapterEndBaseView implements ReadUiListener {

    public final String dialogTag = "tag_read_time_task_fragment_dialog";

    public ReadTimeTaskView taskView;
    public ReadActivity readActivity;

    /**
     * These three heights add up to 10 + 54 + 10 = 74dp, which shouldShow compares with
     * params.remainHeight; all three are computed from the application context when the object is
     * built.
     */
    public final int  topPadding = (int) ScreenUtils.dpToPx(AdManager.getAppContext(), 10);
    public final int  bottomPadding = (int) ScreenUtils.dpToPx(AdManager.getAppContext(), 10);
    public final int  contentHeight = (int) ScreenUtils.dpToPx(AdManager.getAppContext(), 54);

    /**
     * Set only by checkAllRewarded, and true only when every tier's reward status is 3 or higher;
     * onPause stores it as the completed-today flag that preloadData reads.
     */
    public boolean allRewarded;

    public ReadTimeTaskBean taskBean;

    /**
     * The same list instance as taskBean.getList(), so resetRewardStatuses changes its entries in
     * place and the view and the level exposure reports see the promoted statuses.
     */
    public List<ReadTimeTaskBean.ReadTimeTaskListBean> taskList;

    /**
     * Holds seconds since the epoch; reportExposure sets it on the first exposure of a window to
     * now plus cacheDay days.
     */
    public int cacheExpireTime; //缓存过期时间
    public int lastCacheDay; //上次缓存的天数
    public String currentDate; //当前日期 天数变化刷新
    public int exposureCount;  // 今日暴光次数
    /**
     * Keys and values are both the chapterId, and only the keys are read. Once a chapter is in
     * here, shouldShow returns true for it and onShown and reportExposure do nothing, so each
     * chapter counts at most once per page instance.
     */
    public HashMap<Integer, Integer> shownChapters = new HashMap<>();    //已在该章节下展示过
    /**
     * Only chapters rejected by the start-chapter or interval checks go in here; later shouldShow
     * calls for them return false before the type, count and reward checks run.
     */
    public HashMap<Integer, Integer> skippedChapters = new HashMap<>();
    /**
     * Used by the interval check only after pageVisible is true, so the first display of this
     * instance has no spacing limit.
     */
    public int lastShownChapter = 0;  //上一次曝光的章节号
    public boolean pageVisible = false;


    /**
     * Current time in whole seconds, compared with cacheExpireTime.
     */
    public int lastCheckTime;

    /**
     * Restores the persisted counters so a new instance continues the same exposure window;
     * currentDate is the anchor for the day-change check in checkCacheExpired.
     */
    public ChapterEndTimeTaskPage(){
        lastCacheDay = ReadTimeTaskCache.getCacheDateCount(); //上次缓存的天数
        cacheExpireTime = ReadTimeTaskCache.getCacheTime();  //缓存过期时间
        exposureCount = ReadTimeTaskCache.getShowCount();  //曝光次数

        currentDate = YYUtils.getCurrDate("yyyy-MM-dd");
    }

    @Override
    public View createView(LayoutInflater inflater, final ViewGroup container){
        View readTasView = inflater.inflate(R.layout.read_chapter_end_time_task_view, null);
        taskView = readTasView.findViewById(R.id.read_chapter_end_time_task);
        if(params!=null){
            taskView.setTrace(params.trace);
            taskView.setBookId(params.bookId);
            taskView.setReadTime(params.readTime);
        }
        Context context = readTasView.getContext();
        if(context instanceof ReadActivity){
            readActivity = (ReadActivity) context;
        }
        return readTasView;
    }

    @Override
    public void onShown() {
        // Returning early for an already counted chapter stops a repeat showing from promoting
        // statuses or counting again.
        if(params == null || shownChapters.containsKey(params.chapterId)){
            return;
        }
        pageVisible = true;
        YYLog.logE("chapterEndTask","阅读时长任务  onShow 阅读时长 == "+params.readTime);
        // Promotion must run before updateTasks so the view shows tiers whose duration is reached
        // as claimable.
        resetRewardStatuses();
        taskView.updateTasks(taskList,params==null?0:params.readTime);
        reportExposure();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Each attach starts a fresh fetch; the data arrives later through onTaskDataLoaded.
     */
    @Override
    public void onAttach() {
        super.onAttach();
        YYLog.logD("chapterEndTask","阅读时长任务  登录成功");
        loadTaskData();
    }

    @Override
    public SignResult observeLoginState(boolean isLoggedIn) {
        return DialogFactory.observeLoginState(this , isLoggedIn);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        YYLog.logE("chapterEndTask","阅读时长任务  刷新");
        loadTaskData();
    }

    @Override
    public Context getContext() {
        // Returns null until createView has run with a ReadActivity context.
        return readActivity;
    }

    /**
     * 处理任务数据加载完成
     * @param taskBean 任务数据
     */
    private void onTaskDataLoaded(BenefitActBean taskBean) {
        // A null result or an empty taskExtra leaves the previous taskBean and taskList as they
        // were and does not rotate the slot.
        if (taskBean == null || TextUtils.isEmpty(taskBean.getTaskExtra())) {
            return;
        }
        String apiResult = taskBean.getTaskExtra();
        YYLog.logE("chapterEndTask","阅读时长任务 taskExtra == "+apiResult);
        // taskExtra holds JSON that Gson maps onto ReadTimeTaskBean; a missing or empty tier list
        // passes the slot to the next task type instead.
        this.taskBean = Util.Gson.fromJson(apiResult, ReadTimeTaskBean.class);
        if(this.taskBean==null || this.taskBean.getList()==null || this.taskBean.getList().size()==0){
            switchToNextTask();
            return ;
        }

        YYLog.logE("chapterEndTask","阅读时长任务  阅读时长任务数据 list.size() == "+this.taskBean.getList().size());
        // taskList is replaced only by a non-empty list. The view update is skipped if createView
        // has not run yet, and onShown pushes the list later.
        taskList = this.taskBean.getList();
        if(taskView!=null){
            taskView.updateTasks(taskList,params==null?0:params.readTime);
        }

        // May call switchToNextTask when every tier is already claimed.
        checkAllRewarded();
    }

    public void loadTaskData() {
        // Asks DialogFactory for the benefits of task 7; onTaskDataLoaded runs when the returned
        // SignResult delivers.
        fetchTaskBenefits(7).subscribe(
                this::onTaskDataLoaded
        );
    }

    @Override
    public int getBottomSpace() {
        return bottomPadding;
    }

    @Override
    public int getBannerHeight() {
        return contentHeight;
    }

    @Override
    public int getTopSpace() {
        return topPadding;
    }

    /**
     * The order of checks matters. The shownChapters check comes after the remaining-height check
     * but before the skipped, type, interval, count and all-rewarded checks. So a chapter that has
     * already counted keeps showing even after the daily maximum is reached. Only start-chapter
     * and interval failures are remembered; every other failure is checked again on the next call.
     */
    @Override
    public boolean shouldShow() {
        YYLog.logE("chapterEndTask","阅读时长任务 matchDisplayCondition");
        BlockConfig config = CashSignManager.getInstance().getBlockConfig();
        if (config != null && config.isEarnMoneyClose()) {
            YYLog.logE("chapterEndTask","阅读时长任务 检测 网赚配置开关屏蔽 == ");
            return false;
        }
        // The number of different chapters read since the reader opened, used only for the
        // start-chapter check.
        int currentChapterId = params == null ? 0 : params.validChapterNo;

        //全局免广告
        if(AdManager.isAdEnabled()){
            YYLog.logD("chapterEndTask","阅读时长任务  全局广告屏蔽打开,不满足展示条件，返回");
            return false;
        }

        if(params == null || params.readingTaskCfg == null){
            YYLog.logD("chapterEndTask","阅读时长任务  param或readingTaskCfg为空,不满足展示条件，返回");
            return false;
        }

        //上下滑动
        if(params.flipMode == 4){
            YYLog.logD("chapterEndTask","翻页模式为上下翻页，返回");
            return false;
        }

        //接口数据检查
        if (taskBean == null || taskBean.getList() == null || taskBean.getList().size() == 0) {
            YYLog.logD("chapterEndTask","阅读时长任务  没有获取到阅读时长任务具体信息");
            return false;
        }

        if(params.otherTaskShown){
            YYLog.logD("chapterEndTask","阅读时长任务  有其他任务展示，返回");
            return false;
        }
        YYLog.logD("chapterEndTask","阅读时长任务  当前章节数："+currentChapterId);

        // Example: recStartChapter 5 and validChapterNo 3 give false, and this chapterId is stored
        // so later calls reject it at once.
        if(params.readingTaskCfg.recStartChapter>currentChapterId){
            YYLog.logD("chapterEndTask",String.format("阅读时长任务   起始章节不满足展示条件,当前章节：%s 配置章节：%s",currentChapterId,params.readingTaskCfg.recStartChapter));
            skippedChapters.put(params.chapterId,params.chapterId);
            return false;
        }

        // 10 + 54 + 10dp; with less room left at the chapter end, nothing is recorded and the next
        // call checks again.
        int totalNeedHeight  = getTopSpace()+getBannerHeight()+getBottomSpace();
        if(params.remainHeight<totalNeedHeight){
            YYLog.logD("chapterEndTask","阅读时长任务  剩余高度不满足展示，剩余高度："+params.remainHeight+"  需要高度："+totalNeedHeight);
            return false;
        }

        //当前章节已展示过
        if(shownChapters.containsKey(params.chapterId)){
            YYLog.logD("chapterEndTask",String.format("阅读时长任务  当前章节已曝光过,认为之前满足条件"));
            return true;
        }

        //章节不满足条件 再滑回来
        if(skippedChapters.containsKey(params.chapterId)){
            YYLog.logD("chapterEndTask",String.format("阅读时长任务  之前章节不满足条件，再滑到此章节认为仍然不满足条件"));
            return false;
        }

        if(params.currentTaskType != params.readingTaskCfg.type){
            YYLog.logD("chapterEndTask","阅读时长任务   不符合当前配置任务   当前任务 ："+params.currentTaskType+"    阅读时长任务:"+params.readingTaskCfg.type);
            return false;
        }


        //展示间隔
        if(pageVisible && params.chapterId-lastShownChapter <= params.readingTaskCfg.recChapterStep){
            YYLog.logD("chapterEndTask",String.format("阅读时长任务  间隔章不满足展示条件,间隔章章节：%s 配置间隔：%s",params.chapterId-lastShownChapter,params.readingTaskCfg.recChapterStep));
            skippedChapters.put(params.chapterId,params.chapterId);
            return false;
        }

        //展示次数
        if(params.readingTaskCfg.recShowCount < 0){ //等于0无限展示
            YYLog.logD("chapterEndTask","阅读时长任务  配置没有次数："+params.readingTaskCfg.recShowCount);
            return false;
        }
        //当前暴光展示次数
        YYLog.logD("chapterEndTask",String.format("阅读时长任务  今日已曝光次数：%s 配置最大曝光次数：%s",exposureCount,params.readingTaskCfg.recShowCount));
        // Example: recShowCount 3 with exposureCount 3 gives false; recShowCount 0 skips this
        // check entirely.
        if(params.readingTaskCfg.recShowCount > 0 && exposureCount >=  params.readingTaskCfg.recShowCount){
            return false;
        }

        if(allRewarded){
            YYLog.logD("chapterEndTask","阅读时长任务  全部任务已领取  不展示");
            return false;
        }

        YYLog.logD("chapterEndTask","阅读时长任务  满足展示条件,去展示");
        return true;
    }

    @Override
    public void checkCacheExpired() {
        if(params == null || params.readingTaskCfg == null){
            return ;
        }
        //缓存天数是否一致
        if(lastCacheDay == params.readingTaskCfg.cacheDay){
            YYLog.logE("chapterEndTask","阅读时长任务  缓存天数一致  上次缓存天数 == "+lastCacheDay+"   本次配置缓存天数 == "+params.readingTaskCfg.cacheDay);
            // Milliseconds are divided by 1000 and cast to int seconds, matching the unit of
            // cacheExpireTime.
            lastCheckTime = (int)(System.currentTimeMillis()/1000);
            if(cacheExpireTime<=lastCheckTime){
                if(exposureCount!=0){
                    //重置暴光次数
                    exposureCount = 0;
                    ReadTimeTaskCache.setShowCount(exposureCount);
                    YYLog.logE("chapterEndTask","阅读时长任务  缓存时间已过 重置曝光次数");
                }
            }
        }
        //检查下日期变化，日期变化重新刷新
        if(!TextUtils.equals(currentDate,YYUtils.getCurrDate("yyyy-MM-dd"))){
            currentDate = YYUtils.getCurrDate("yyyy-MM-dd");
            loadTaskData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Persists the in-memory counters, which are otherwise written only when they are reset or
        // on a first exposure.
        ReadTimeTaskCache.setShowCount(exposureCount);
        ReadTimeTaskCache.setCompletedToday(allRewarded?1:0);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void preloadData() {
        super.preloadData();
        BlockConfig config = CashSignManager.getInstance().getBlockConfig();
        if (config != null && config.isEarnMoneyClose()) {
            YYLog.logE("chapterEndTask","阅读时长任务  preloadData 网赚配置开关屏蔽 == ");
            return ;
        }
        YYLog.logE("chapterEndTask","阅读时长任务  preloadData 预加载阅读时长任务数据 == ");
        if (params == null || params.readingTaskCfg == null) {
           return;
        }

        //权重不符合
        if(params.currentTaskType != params.readingTaskCfg.type){
            YYLog.logE("chapterEndTask","阅读时长任务  预加载数据 当前任务权重不符合阅读时长任务权重  当前任务类型 == "+params.currentTaskType+"   阅读时长任务类型 == "+params.readingTaskCfg.type);
            return;
        }
        boolean needSwitch = false;
        //缓存天数检查
        if(lastCacheDay!=params.readingTaskCfg.cacheDay){
            YYLog.logE("chapterEndTask","阅读时长任务  缓存天数不一致 上次缓存天数 == "+lastCacheDay+"   本次配置缓存天数 == "+params.readingTaskCfg.cacheDay);
            //先重置暴光次数
            exposureCount = 0;
            // The field and the cache are both updated so the next preload finds them equal and
            // takes the expiry branch.
            lastCacheDay = params.readingTaskCfg.cacheDay;

            ReadTimeTaskCache.setShowCount(exposureCount);
            ReadTimeTaskCache.setCacheDateCount(params.readingTaskCfg.cacheDay);
        }else {
            YYLog.logE("chapterEndTask","阅读时长任务  缓存天数一致  上次缓存天数 == "+lastCacheDay+"   本次配置缓存天数 == "+params.readingTaskCfg.cacheDay);
            //判断时间看重置 暴光次数
            lastCheckTime = (int)(System.currentTimeMillis()/1000);
            // Unlike checkCacheExpired, this resets and writes even when the count is already 0.
            // cacheExpireTime itself moves forward only on the next first exposure.
            if(cacheExpireTime<=lastCheckTime){
                //重置暴光次数
                exposureCount = 0;
                ReadTimeTaskCache.setShowCount(exposureCount);
                YYLog.logE("chapterEndTask","阅读时长任务  缓存时间已过 重置曝光次数");
            }
        }

        //任务完成状态检查
        boolean isTaskCompleted = ReadTimeTaskCache.isCompletedToday();
        if(isTaskCompleted){
            needSwitch = true;
            YYLog.logE("chapterEndTask","阅读时长任务  预加载数据  任务已全部完成    切换任务 == ");
        }

        // Example: recShowCount 5 and exposureCount 5 reach the maximum; a value of 0 never does.
        boolean reachMaxCount = params.readingTaskCfg.recShowCount != 0 && exposureCount >= params.readingTaskCfg.recShowCount;
        if(reachMaxCount){
            needSwitch = true;
            YYLog.logE("chapterEndTask","阅读时长任务  预加载数据  到达最大曝光次数  切换任务");
        }
        if(!needSwitch){
            loadTaskData();
        }else {
            switchToNextTask();
        }
    }

    @Override
    public void applyTheme(int theme, int bgColor, int textColor, boolean nightMode) {
        if(taskView!=null){
            taskView.applySkin(theme,textColor , nightMode,taskList,params==null?0:params.readTime);
        }
    }

    @Override
    public void onDestroy() {
        // Only refreshes the view with the current tiers; it clears no state.
        if(taskView!=null){
            taskView.updateTasks(taskList,params==null?0:params.readTime);
        }
    }

    @Override
    public SignResult observeCount(final int type) {
        return DialogFactory.observeCount(this , type);
    }

    @Override
    public SignResult observeVisibility( final boolean visible) {
        return DialogFactory.observeVisibility(this , visible);
    }

    @Override
    public SignResult<BenefitActBean> fetchTaskBenefits(int taskId) {
        return DialogFactory.fetchTaskBenefits(this , taskId);
    }

    @Override
    public SignResult observeNight(boolean isNight) {
        return DialogFactory.observeNight(this , isNight);
    }

    @Override
    public SignResult observeBookInfo(){
        return DialogFactory.observeBookInfo(this);
    }


    @Override
    public SignResult observeChapter() {
        return DialogFactory.observeChapter(this);
    }

    @Override
    public SignResult observeKey(String bookId, boolean isVisible) {
        return DialogFactory.observeKey(this , bookId , isVisible);
    }

    @Override
    public SignResult observeAll() {
        return DialogFactory.observeAll(this);
    }

    /**
     * Rotates params.currentTaskType round-robin through params.taskTypeList, which other
     * chapter-end views share through params and processManager.taskViewMap. If the slot already
     * holds another type, this only asks that type's view to preload.
     */
    private void switchToNextTask() {

        YYLog.logD("chapterEndTask","阅读时长任务  章末任务轮训检测 切换任务 ： ");
        if(params == null){
            return;
        }

        if(params.readingTaskCfg==null || params.taskTypeList==null || params.taskTypeList.size()==0){
            // -1 marks that no chapter-end task is selected.
            params.currentTaskType = -1;
            YYLog.logD("chapterEndTask","阅读时长任务  没有下一个任务1");
            return ;
        }
        int currentTaskType = params.currentTaskType;
        if(currentTaskType!=params.readingTaskCfg.type){
            YYLog.logE("chapterEndTask","阅读时长任务  预加载下一任务数据 == "+params.currentTaskType);
            ChapterEndBaseView chapterEndBaseView = processManager.taskViewMap.get(params.currentTaskType);
            if(chapterEndBaseView!=null){
                chapterEndBaseView.preloadData();
            }
            return;
        }

        int taskIndex = params.taskTypeList.indexOf(currentTaskType);
        // Example: list [2, 5, 8] with this task's type 5 gives taskIndex 1 and next index (1+1)%3
        // = 2, so type 8. From index 2 the sum wraps to 0.
        int nextTaskId = (taskIndex+1)%params.taskTypeList.size();
        YYLog.logD("chapterEndTask","阅读时长任务  下一任务下标 ： "+nextTaskId);
        params.currentTaskType = params.taskTypeList.get(nextTaskId);
        YYLog.logD("chapterEndTask","阅读时长任务  新任务类型 ： "+params.currentTaskType);

        //如果 曝光次数已完成  将阅读时长从权重列表中移除
        boolean remove = exposureCount >= params.readingTaskCfg.recShowCount;
        if(remove){
            // Removal happens after the next type has been read, so the chosen type stays valid;
            // [2, 5, 8] becomes [2, 8] with type 8 selected.
            params.taskTypeList.remove(taskIndex);
        }

        if(params.taskTypeList.size()==0){
            params.currentTaskType = -1;
            YYLog.logD("chapterEndTask","阅读时长任务  没有下一个任务2");
            return ;
        }

        // Equal indices happen only with a one-entry list holding this task's own type, so there
        // is no other view to preload.
        if(taskIndex==nextTaskId){
            return ;
        }

        YYLog.logE("chapterEndTask","阅读时长任务  预加载下一任务数据 == "+params.currentTaskType);

        ChapterEndBaseView chapterEndBaseView = processManager.taskViewMap.get(params.currentTaskType);
        if(chapterEndBaseView!=null) {
            chapterEndBaseView.preloadData();
        }
    }

    @Override
    public void onHidden() {

    }

    /**
     * Records the chapter, moves the interval anchor and bumps the count before sending events. It
     * sends "12-49-1" with the config id, then "12-79-1" with type 1 when the action text equals
     * the literal compared below and type 2 otherwise, then one level event per claimable tier.
     */
    private void reportExposure() {
        if(params==null || params.readingTaskCfg==null || shownChapters.containsKey(params.chapterId)){
            return;
        }
        shownChapters.put(params.chapterId,params.chapterId);
        lastShownChapter = params.chapterId;
        exposureCount ++;
        YYLog.logD("chapterEndTask","阅读时长任务  曝光次数+1，当前已曝光次数："+exposureCount);
        YYLog.logE("chapterEndTask","阅读时长任务  上报BI曝光----");
        EventTracker.getInstance().report("12-49-1", "show",EventTracker.getInstance().buildParams(params.readingTaskCfg.id, params.trace, new HashMap<>()));
        HashMap<String, String> additional = new HashMap<>();

        if(taskView!=null){
            TextView actionText = taskView.actionText;
            if(actionText!=null){
                if("去领取".equals(actionText.getText())) {
                    additional.put("type", "1");
                }else {
                    additional.put("type", "2");
                }
                EventTracker.getInstance().report("12-79-1", "show",EventTracker.getInstance().buildParams(0, params.trace, additional));
            }
        }

        reportLevelExposures();

        //首次曝光设置缓存过期时间
        if (exposureCount == 1) {
            cacheExpireTime = (int)(System.currentTimeMillis()/1000)+params.readingTaskCfg.cacheDay*86400;
            ReadTimeTaskCache.setCacheTime(cacheExpireTime);
            YYLog.logE("chapterEndTask", "banner  首次曝光 记录过期时间----"+cacheExpireTime);
        }

        // Passes the slot on as soon as this exposure reaches a non-zero maximum, without waiting
        // for the next preload.
        if(params.readingTaskCfg.recShowCount != 0 && exposureCount >= params.readingTaskCfg.recShowCount){
            YYLog.logD("chapterEndTask","阅读时长任务到达最大次数 切换任务：");
            switchToNextTask();
        }
    }

    /**
     * Sends one event per tier whose status is 2, with a 1-based levelId: the third tier in the
     * list reports "3".
     */
    private void reportLevelExposures() {
        if(taskList==null || taskList.size()==0 || params==null){
            return;
        }

        for (int i = 0; i < taskList.size(); i++) {
            int reward = taskList.get(i).getRewardStatus();
            if(reward==2){
                HashMap<String, String> levelParams = new HashMap<>();
                levelParams.put("levelId",""+(i+1));
                EventTracker.getInstance().report("12-49-2","show",EventTracker.getInstance().buildParams(params.bookId, params.trace, levelParams));
            }
        }
    }

    /**
     * A status of 3 or higher counts as claimed. If any tier is below 3 the flag stays false; once
     * all are claimed, the slot moves to the next task.
     */
    private void checkAllRewarded() {
        if (taskList == null) {
            return;
        }

        allRewarded = true;
        for (int i = 0; i < taskList.size(); i++) {
            int reward = taskList.get(i).getRewardStatus();
            if (reward < 3) {
                allRewarded = false;
            }
        }
        YYLog.logE("chapterEndTask","阅读时长任务  任务是否全部领取 == "+allRewarded);
        if(allRewarded){
            YYLog.logE("chapterEndTask","阅读时长任务  任务全部领取 切换任务 == ");
            switchToNextTask();
        }
    }

    // 阅读时长已达标的任务由状态1改为2
    private void resetRewardStatuses() {
        if (taskList == null) return;
        for (int i = 0; i < taskList.size(); i++) {
            int currentReward = taskList.get(i).getRewardStatus();
            int needReadTime = taskList.get(i).getDuration();
            if (currentReward == 1 && needReadTime <= params.readTime) {
                taskList.get(i).setRewardStatus(2);
            }
        }
    }
}
