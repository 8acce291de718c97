/*
 * Shows the chapter-end recommendation panel over the reading page and decides when it takes over
 * a touch gesture. The constructor inflates the panel layout and, when the context is a
 * LifecycleOwner, registers processManager as a lifecycle observer. Configuration reaches the
 * panel from two sources: external setters and loadChapterEndConfig, which fetches per-type
 * settings from the server. Both write into the shared chapterEndConfig object and hand it to
 * processManager. showChapterEnd positions the container below the chapter text, fills in the
 * per-chapter values and asks processManager to show it. That call needs the context to be a
 * ReadActivity, because it casts to that class; otherwise the exception is caught and nothing is
 * shown.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.read.ChapterEndTaskCfg;
import com.evveza.adreader.model.ChapterEndCacheBook;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.ui.read.readPage.recommend.RecommendProcessManager;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import app.reader.ad.service.db.DatabaseHelper;
import app.reader.chapterend.ChapterEndParams;
import app.core.JsonUtil;
import app.core.LayoutConfig;
import app.core.VendorChecker;
import ad.manager2.AdManager;
import app.cache.bean.CashAdBean;
import app.cache.bean.ListenChapterBean;
import reader.ad.sdk.bean.recommend.EndRecommendConfig;
import zd.data.UserSession;

public class RecomView extends RelativeLayout {
    private float downX;
    private float downY;
    public ScreenAdView.ConfigListener configListener;
    public ScreenAdView.TouchEventListener touchListener;

    /**
     * The 10dp gap between the bottom of the chapter text and the top of the panel, converted to
     * pixels once at construction.
     */
    private final int recomMarginTop = (int) ScreenUtils.dpToPx(AdManager.getContext2(), 10);
    /**
     * Final, so the screen height is fixed at construction time and reused by every later
     * showChapterEnd call.
     */
    private final int screenHeight = ScreenUtils.getScreenHeight(AdManager.getContext2());
    private final LinearLayout recommendContainer;
    /**
     * Kept here so that showChapterEnd can copy the latest delay back into the params on each
     * call.
     */
    private long chapterDelayTime = 0;

    /**
     * Shared parameter object: every setter writes into it, and the same instance is passed to
     * processManager.
     */
    public ChapterEndParams chapterEndConfig = new ChapterEndParams();
    public RecommendProcessManager processManager = new RecommendProcessManager();;

    public RecomView(Context context) {
        this(context, null);
    }

    public RecomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.chapter_recom, this);
        // When the context is not a LifecycleOwner, processManager only changes state through
        // pauseRecommend, resumeRecommend, stopRecommend and releaseRecommend.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(processManager);
        }
        recommendContainer = findViewById(R.id.ll_recommend_container);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // 配置未加载完成之前不拦截点击事件
        if (configListener == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // touchListener must be set before configListener is set, because it is called
                // without a null check; true marks the touch as coming from the recommendation
                // panel.
                touchListener.onAdTouch(event, true);
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = Math.abs(x - downX);
                float deltaY = Math.abs(y - downY);
                // Only movement along the scroll axis counts. Example: in vertical mode, a press
                // at y=100 followed by a move to y=135 gives a delta of 35, which is over 30, so
                // the gesture is intercepted from the children.
                float delta = configListener.isVerticalScroll() ? deltaY : deltaX;
                if (delta > 30) {
                    return true;
                }
                break;
            default:
                break;
        }
        // Taps and small moves return false, so child views still receive their clicks.
        return false;
    }

    public void setChapterDelayTime(long chapterDelayTime) {
        this.chapterDelayTime = chapterDelayTime;
        // The delay is also written into the params straight away, not only when showChapterEnd
        // next runs.
        chapterEndConfig.setDelayChapterAdLoadTime(chapterDelayTime);
    }

    /**
     * 仅在当前任务类型尚未设置时记录
     * @param taskType 任务类型
     */
    public void setCurrentType(int taskType) {
        // A value of -1 means no type is set, so the first type recorded wins. In
        // loadChapterEndConfig this is the first non-null item in the server list, unless a type
        // was already set earlier.
        if (chapterEndConfig != null && chapterEndConfig.currentTaskType == -1) {
            chapterEndConfig.currentTaskType = taskType;
            YYLog.logE("chapterEndTask", "设置当前任务类型 ：" + chapterEndConfig.currentTaskType);
        }
    }

    public void setReadTime(int readTime) {
        if (chapterEndConfig != null) {
            chapterEndConfig.addReadTime(readTime);
        }
    }

    public void setConfigListener(ScreenAdView.ConfigListener mConfigListener) {
        this.configListener = mConfigListener;
    }

    /**
     * The type is registered with processManager, and the task is shown at once only when it
     * matches the recorded current type. The banner and book setters below follow the same steps.
     */
    public void setReadingTaskCfg(ChapterEndTaskCfg.DataBean taskCfgBean) {
        if (chapterEndConfig != null) {
            chapterEndConfig.setReadingTaskCfg(taskCfgBean);
            processManager.setParams(chapterEndConfig);
            processManager.addTaskType(taskCfgBean.type);
            if (taskCfgBean.type == chapterEndConfig.currentTaskType) {
                processManager.showTask(taskCfgBean.type);
            }
            YYLog.logE("chapterEndTask", "后台配置的章末阅读时长任务配置：" + new Gson().toJson(taskCfgBean));
        }
    }

    /**
     * Same flow as setReadingTaskCfg, but for the banner configuration.
     */
    public void setRecommendBannerCfg(ChapterEndTaskCfg.DataBean bannerCfgBean) {
        if (chapterEndConfig != null) {
            chapterEndConfig.setBannerCfg(bannerCfgBean);
            processManager.setParams(chapterEndConfig);
            processManager.addTaskType(bannerCfgBean.type);
            if (bannerCfgBean.type == chapterEndConfig.currentTaskType) {
                processManager.showTask(bannerCfgBean.type);
            }
            YYLog.logE("chapterEndTask", "后台配置的章末banner推荐配置：" + new Gson().toJson(bannerCfgBean));
        }
    }

    /**
     * Same flow as setReadingTaskCfg, but for the recommended-book configuration.
     */
    public void setRecommendBookCfg(ChapterEndTaskCfg.DataBean recommendBookCfgBean) {
        if (chapterEndConfig != null) {
            chapterEndConfig.setRecommendBookCfg(recommendBookCfgBean);
            processManager.setParams(chapterEndConfig);
            processManager.addTaskType(recommendBookCfgBean.type);
            if (recommendBookCfgBean.type == chapterEndConfig.currentTaskType) {
                processManager.showTask(recommendBookCfgBean.type);
            }
            YYLog.logE("chapterEndTask", "后台配置的章末推书配置：" + new Gson().toJson(recommendBookCfgBean));
        }
    }

    public void setRedPacket(AppBasicInfo.BookRedPacketBean redPacketCfg) {
        if (chapterEndConfig != null) {
            chapterEndConfig.setBookRedPacketCfg(redPacketCfg);
        }
    }

    public void setTouchEventListener(ScreenAdView.TouchEventListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setTrace(String trace) {
        chapterEndConfig.setTrace(trace);
    }

    public void setWeightList(List<Integer> weightList) {
        if (chapterEndConfig != null) {
            // The list holds the task types in the order the server returned them.
            chapterEndConfig.setTaskTypeList(weightList);
        }
    }

    public void setWithdrawCfg(CashAdBean cfg) {
        if (chapterEndConfig != null) {
            chapterEndConfig.setRewardWithDrawCfg(cfg);
        }
    }

    public void loadChapterEndConfig(Context context , int bookId) {
        String bookIds = VendorChecker.getBookIds();
        // Measured in seconds to match the cacheTime column: cached books whose time has passed
        // are deleted first.
        long currentTime = System.currentTimeMillis() / 1000;
        DatabaseHelper.getInstance().delete(ChapterEndCacheBook.class.getSimpleName(), "cacheTime<=?", new String[]{String.valueOf(currentTime)});
        // Books shown at least this many times (2 when unset) are appended to the request.
        // Example: with two cached books 7 and 9, ",7,9" is added to the vendor ids.
        int showCount = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_chapter_end_recommend_book_cache_date", 2);
        List<ChapterEndCacheBook> localBookList = new ArrayList<>();
        DatabaseHelper.getInstance().query(localBookList, ChapterEndCacheBook.class,"currentShowCount>=?" , new String[]{String.valueOf(showCount)}, "");
        if (localBookList != null && localBookList.size() > 0) {
            for (int i = 0; i < localBookList.size(); i++) {
                ChapterEndCacheBook book = localBookList.get(i);
                bookIds = bookIds + "," + book.getBookId();
            }
        }
        ReadApi.instance().getChapterEndTaskConfig(context, bookId, bookIds , new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                // A non-zero code is ignored, and onFailure does nothing, so a failed request
                // leaves the current configuration unchanged.
                if (response.getCode() != 0) {
                    return;
                }
                YYLog.logE("chapterEndTask", "readActivity 接口返回 配置 == " + response.getData());
                List<ChapterEndTaskCfg.DataBean> list = (List<ChapterEndTaskCfg.DataBean>) JsonUtil.fromJson(response.getData(), new TypeToken<List<ChapterEndTaskCfg.DataBean>>() {
                }.getType());
                if (list == null || list.size() <= 0) {
                    return;
                }
                List<Integer> weightList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    ChapterEndTaskCfg.DataBean dataBean = list.get(i);
                    if (dataBean != null) {
                        weightList.add(dataBean.type);
                        // setCurrentType runs on the callback thread before the matching runnable
                        // is posted, so the current type is already fixed when the UI-thread
                        // setters compare against it.
                        setCurrentType(dataBean.type);
                        YYHandler.getInstance().runOnUi(() -> {
                            // Types other than these three are only added to weightList.
                            if (dataBean.type == LayoutConfig.TYPE_RECOMMEND_BOOK) {
                                setRecommendBookCfg(dataBean);
                            } else if (dataBean.type == LayoutConfig.TYPE_READING_TASK) {
                                setReadingTaskCfg(dataBean);
                            } else if (dataBean.type == LayoutConfig.TYPE_RECOMMEND_BANNER) {
                                setRecommendBannerCfg(dataBean);
                            }
                        });
                    } else {
                        YYLog.logE("chapterEndTask", "readActivity 接口返回 配置为null == ");
                    }
                }
                // Runs on the callback thread, so it may run before the setters posted to the UI
                // thread.
                setWeightList(weightList);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }
        });
    }


    /**
     * 当前推荐面板是否显示
     */
    public boolean isAdVisible() {
        // Only VISIBLE counts; INVISIBLE and GONE both return false.
        if (this.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    public void pauseRecommend() {
        if (processManager != null) {
            processManager.pause();
        }
    }


    public void resumeRecommend() {
        if (processManager != null) {
            processManager.resume();
        }

    }

    public void stopRecommend() {
        if (processManager != null) {
            processManager.stop();
        }
    }

    public void releaseRecommend() {
        if (processManager != null) {
            processManager.release();
        }
    }

    public void onReadTick(int readTime) {
        if (chapterEndConfig != null) {
            // Unlike setReadTime, which goes through addReadTime, this passes the value to
            // setReadTime and then lets processManager react to the tick.
            chapterEndConfig.setReadTime(readTime);
        }
        if (processManager != null) {
            processManager.onReadTick();
        }
    }

    public void applyTheme(
            int skin,
            int bgColor,
            int bgColorDarker,
            int textColor,
            boolean isNight
    ) {

        // Any exception while applying the theme is printed and swallowed.
        try {
            if (chapterEndConfig != null) {
                chapterEndConfig.setSkin(skin).setBgColor(bgColor).setTextColor(textColor).setNight(isNight);
            }

            if (processManager != null) {
                processManager.applyTheme(skin, bgColor, textColor, isNight);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @SuppressLint({"SetTextI18n", "CutPasteId"})
    public void showChapterEnd(
            int bookId,
            int chapterId,
            int contentBottom,
            int topBarHeight,
            boolean isAdVip,
            boolean isVipChapter,
            ListenChapterBean chapterAdsCfg,
            EndRecommendConfig endRecommendCfg,
            int flipMode,
            boolean isRefreshBookCommend
    ) {
        try {
            int contextPattern = UserSession.INSTANCE.getRunningMode();
            // Only running mode 1 shows the panel; every other mode returns before anything is
            // positioned.
            if (contextPattern != 1) {
                return;
            }
            // Space kept free on screen: 34dp, or 74dp when the top bar is showing. Example:
            // screenHeight 2000 px at density 3 gives flBar 102, heighRecommend 1898; with
            // contentBottom 1200 and a 30 px margin, translationY is 1230 and remainHeight is 668.
            int flBar = (int) ScreenUtils.dpToPx(AdManager.getContext2(), 34);
            if (configListener != null && configListener.isTopBarShown()) {
                flBar = (int) ScreenUtils.dpToPx(AdManager.getContext2(), 74);
            }
            int heighRecommend = screenHeight - flBar;
            // 推荐面板展示顶部位置依赖于正文部分的内容，且预留10dp的buffer
            recommendContainer.setTranslationY(contentBottom + recomMarginTop);
            // Becomes negative when the text ends closer than the gap to the reserved strip.
            int remainHeight = heighRecommend - (contentBottom + recomMarginTop);
            chapterEndConfig.setBookId(bookId)
                    .setValidChapterNo(((ReadActivity) getContext()).getThisValidChapterNo())
                    .setChapterId(chapterId)
                    .setRemainHeight(remainHeight)
                    .setFlipMode(flipMode)
                    .setAdVip(isAdVip)
                    .setVipChapter(isVipChapter)
                    .setAdConfigEmpty(configListener == null || configListener.isAdEnabled())
                    .setDelayChapterAdLoadTime(chapterDelayTime)
                    .setChapterAdsCfg(chapterAdsCfg);
            // The params must be pushed before show so that the manager lays out with this
            // chapter's values.
            processManager.setParams(chapterEndConfig);

            processManager.show(recommendContainer);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public interface RefreshListener {
        public void onRefresh();
    }

}
