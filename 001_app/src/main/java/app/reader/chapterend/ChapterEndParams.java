/*
 * Holds the configuration and reading state that chapter-end tasks read, filled in through chained
 * setters that each return this. The fields are public, and task views both read and change them:
 * the banner task moves currentTaskType forward and removes entries from taskTypeList, so one
 * instance also carries task rotation state. setRecommendBookCfg is the one setter that derives
 * values, turning the recommend config into a cache length in seconds, a show count and a goRead
 * flag, and it also writes to DefaultKV.
 */
package app.reader.chapterend;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.read.ChapterEndTaskCfg;
import com.evveza.common.YYLog;
import com.evveza.common.database.DefaultKV;

import java.util.List;

import app.cache.bean.CashAdBean;
import app.cache.bean.ListenChapterBean;

/**
 * 章节末尾任务参数
 * 用于传递各个章节末尾任务所需的配置参数
 */
public class ChapterEndParams {
    
    public int readTime;
    /**
     * Stays 1 until setRecommendBookCfg overwrites it with the config's recShowCount.
     */
    public int recommendShowCount = 1;
    /**
     * Set by setRecommendBookCfg as cacheDay converted to seconds; stays 0 until then.
     */
    public int recommendCacheSeconds = 0;
    public ChapterEndTaskCfg.DataBean recommendBookCfg;
    public String trace;
    /**
     * Pixel height left below the chapter text; the banner task needs it to cover its top space,
     * banner height and bottom space.
     */
    public int remainHeight;
    /**
     * The banner task shows nothing while this is below bannerCfg.recStartChapter.
     */
    public int validChapterNo;
    /**当前阅读的章节ID*/
    public int chapterId;
    /**翻页方式*/
    public int flipMode;
    public boolean adVip;
    public boolean vipChapter;
    public boolean adConfigEmpty;
    public int textColor;
    public int skin;
    public long delayChapterAdLoadTime;
    public boolean night;
    public int bookId;
    public ChapterEndTaskCfg.DataBean readingTaskCfg;
    public ChapterEndTaskCfg.DataBean bannerCfg;
    public AppBasicInfo.BookRedPacketBean bookRedPacketCfg;
    public int goRead;
    /**
     * Order in which task types take turns; the banner task removes entries from it, so the list
     * passed in must allow removal.
     */
    public List<Integer> taskTypeList;
    public CashAdBean rewardWithDrawCfg;
    /**
     * -1 means no task is current; the banner task shows only while this equals bannerCfg.type,
     * and sets it back to -1 when taskTypeList runs out.
     */
    public int currentTaskType = -1;
    public int bgColor;
    /**
     * When true, the banner task declines to show.
     */
    public boolean otherTaskShown = false;
    public ListenChapterBean chapterAdsCfg;


    /**
     * Replaces the total, unlike addReadTime, which adds to it, and logs the new value.
     */
    public ChapterEndParams setReadTime(int readTime){
        this.readTime = readTime;
        YYLog.logE("chapterEndTask", "阅读时长任务  同步服务器阅读时长 ==  " + readTime);
        return this;
    }

    public ChapterEndParams setBookId(int bookId) {
        this.bookId = bookId;
        return this;
    }


    public ChapterEndParams setBgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public ChapterEndParams setChapterAdsCfg(ListenChapterBean chapterAdsCfg) {
        this.chapterAdsCfg = chapterAdsCfg;
        return this;
    }

    public ChapterEndParams setChapterId(int chapterId) {
        this.chapterId = chapterId;
        return this;
    }


    public ChapterEndParams setDelayChapterAdLoadTime(long delayChapterAdLoadTime) {
        this.delayChapterAdLoadTime = delayChapterAdLoadTime;
        return this;
    }

    public ChapterEndParams setFlipMode(int flipMode) {
        this.flipMode = flipMode;
        return this;
    }

    public ChapterEndParams setAdConfigEmpty(boolean adConfigEmpty) {
        this.adConfigEmpty = adConfigEmpty;
        return this;
    }

    public ChapterEndParams setAdVip(boolean adVip) {
        this.adVip = adVip;
        return this;
    }

    public ChapterEndParams setVipChapter(boolean vipChapter) {
        this.vipChapter = vipChapter;
        return this;
    }

    public ChapterEndParams setNight(boolean night) {
        this.night = night;
        return this;
    }

    /**
     * Adds i to the stored total and returns this so calls can chain.
     */
    public ChapterEndParams addReadTime(int i) {
        readTime += i;
        return this;

    }

    public ChapterEndParams setReadingTaskCfg(ChapterEndTaskCfg.DataBean readingTaskCfg) {
        this.readingTaskCfg = readingTaskCfg;
        return this;
    }

    public ChapterEndParams setBannerCfg(ChapterEndTaskCfg.DataBean bannerCfg) {
        this.bannerCfg = bannerCfg;
        return this;
    }

    /**
     * Reads recommendBookCfg straight away, so it must not be null.
     */
    public ChapterEndParams setRecommendBookCfg(ChapterEndTaskCfg.DataBean recommendBookCfg) {
        this.recommendBookCfg = recommendBookCfg;
        // Days to seconds, e.g. cacheDay 2 gives 2 × 86400 = 172800.
        this.recommendCacheSeconds = recommendBookCfg.cacheDay * 24 * 60 * 60;
        this.recommendShowCount = recommendBookCfg.recShowCount;
        this.goRead = recommendBookCfg.isGoRead;
        // Writes recommendShowCount into DefaultKV under this key, using the application context.
        DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_chapter_end_recommend_book_cache_date",recommendShowCount);
        return this;
    }

    public ChapterEndParams setBookRedPacketCfg(AppBasicInfo.BookRedPacketBean bookRedPacketCfg) {
        this.bookRedPacketCfg = bookRedPacketCfg;
        return this;
    }

    public ChapterEndParams setRemainHeight(int remainHeight) {
        this.remainHeight = remainHeight;
        return this;
    }

    public ChapterEndParams setRewardWithDrawCfg(CashAdBean rewardWithDrawCfg) {
        this.rewardWithDrawCfg = rewardWithDrawCfg;
        return this;
    }

    public ChapterEndParams setSkin(int skin) {
        this.skin = skin;
        return this;
    }

    public ChapterEndParams setTaskTypeList(List<Integer> taskTypeList) {
        this.taskTypeList = taskTypeList;
        return this;
    }

    public ChapterEndParams setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public ChapterEndParams setTrace(String trace) {
        this.trace = trace;
        return this;
    }

    public ChapterEndParams setValidChapterNo(int validChapterNo) {
        this.validChapterNo = validChapterNo;
        return this;
    }

}
