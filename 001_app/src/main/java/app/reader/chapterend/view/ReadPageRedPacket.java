/*
 * Decides whether a coin red-packet banner appears at the end of a chapter, shows it and handles
 * claiming it. shouldShow filters by ad state, run mode, user setting, config, flip mode and
 * remaining height, then applies per-chapter memos, a daily claim limit and a chapter gap. onShown
 * records the chapter, tracks an exposure and, after maxShowCountPerLoop shows, moves the gap
 * start to the current chapter. A click calls the server task; on success the view's thread marks
 * the chapter rewarded, counts the claim and opens a tip dialog whose positive result shows a coin
 * toast.
 */
package app.reader.chapterend.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evveza.ad.api.AdApi;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.ui.read.readPage.recommend.view.BookRedPacketView;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.common.util.ScreenUtils;

import java.util.HashMap;

import ad.manager2.AdManager;
import app.base.AppContextHolder;
import app.config.RunModeConfig;
import app.reader.chapterend.ChapterEndParams;
import zd.z1.z8.zm.zn.u.p.dialog.ReadPacketTipDialog;
import app.reader.core.stat.event.EventTracker;
import app.reader.common.manager.UserSession;
import com.evveza.adreader.view.ToastUtil;
import support.event.bus.EventDispatcher;

public class ReadPageRedPacket extends ChapterEndBaseView {
    /**
     * The three sizes are computed once per instance; their sum, 120dp, is the least remainHeight
     * shouldShow accepts.
     */
    public final int marginTop = (int) ScreenUtils.dpToPx(AppContextHolder.getContext2(), 10);
    public final int marginBottom = (int) ScreenUtils.dpToPx(AppContextHolder.getContext2(), 10);
    public final int itemHeight = (int) ScreenUtils.dpToPx(AppContextHolder.getContext2(), 100);
    public BookRedPacketView redPacketView;
    public int lastShowChapter = 0;
    public boolean baseInitialized = false;
    /**
     * The three maps are used as sets keyed by chapterId, with each value equal to its key, and
     * they last as long as this instance.
     */
    public HashMap<Integer, Integer> shownPages = new HashMap<>();
    public HashMap<Integer, Integer> skippedPages = new HashMap<>();
    public HashMap<Integer, Integer> rewardedPages = new HashMap<>();
    public int showCountThisLoop = 0;
    public String currentDate = YYUtils.getCurrDate("yyyy-MM-dd");
    /**
     * Starts from the persisted count, is raised in memory on each claim and is written back in
     * onPause.
     */
    public int dailyCount = UserSession.getDailyRedPacketCount();

    @SuppressLint("InflateParams")
    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        // Inflated with no parent, so the caller must attach the returned view.
        View view = inflater.inflate(R.layout.layout_book_redpacket_view, null);
        redPacketView = view.findViewById(R.id.book_red_packet);
        redPacketView.setOnClickListener(this::onRedPacketClicked);
        return view;
    }

    @Override
    public int getBottomSpace() {
        return marginBottom;
    }

    @Override
    public int getBannerHeight() {
        return itemHeight;
    }

    @Override
    public int getTopSpace() {
        return marginTop;
    }

    @Override
    public boolean shouldShow() {
        if (AdManager.getInstance().isAdEnabled()) {
            return false;
        }
        if (RunModeConfig.INSTANCE.getRunningMode() == 4) {
            return false;
        }
        if (UserSession.isRedPacketDisabled()) {
            return false;
        }
        if (this.params == null || this.params.bookRedPacketCfg == null) {
            return false;
        }
        AppBasicInfo.BookRedPacketBean cfg = this.params.bookRedPacketCfg;
        if (this.params.flipMode == 4) {
            return false;
        }
        // On the first call the gap start is set one interval before chapter zero, so the gap
        // check passes at once: with intervalChapter 3, chapter 1 gives 1 - (-3) = 4, which is
        // more than 3.
        if (!baseInitialized) {
            baseInitialized = true;
            lastShowChapter = -cfg.intervalChapter;
        }
        if (this.params.otherTaskShown) {
            return false;
        }
        if (this.params.validChapterNo < cfg.startChapter) {
            // The chapter is remembered as skipped, so later calls for it stop at the skipped
            // lookup.
            skippedPages.put(this.params.chapterId, this.params.chapterId);
            return false;
        }
        // The height check comes before the memo lookups, so even a chapter already shown is
        // hidden when space is short.
        if (this.params.remainHeight < getTopSpace() + getBannerHeight() + getBottomSpace()) {
            return false;
        }
        // A chapter shown once keeps showing on re-layout, whatever the daily limit or gap now
        // say.
        if (shownPages.containsKey(this.params.chapterId)) {
            return true;
        }
        if (skippedPages.containsKey(this.params.chapterId)) {
            return false;
        }

        // A negative daily limit turns the packet off; zero means no daily limit.
        if (cfg.finishCountPerDay < 0) {
            return false;
        }
        // 每日最大领取次数
        if (cfg.finishCountPerDay > 0 && dailyCount >= cfg.finishCountPerDay) {
            return false;
        }

        // 间隔章节
        if (this.params.validChapterNo - lastShowChapter <= cfg.intervalChapter) {
            skippedPages.put(this.params.chapterId, this.params.chapterId);
            return false;
        }
        return true;
    }

    @Override
    public void checkCacheExpired() {
        // The date string is compared on each check; on a new day the loop count, the in-memory
        // count and the stored count all reset to zero.
        if (!TextUtils.equals(currentDate, YYUtils.getCurrDate("yyyy-MM-dd"))) {
            currentDate = YYUtils.getCurrDate("yyyy-MM-dd");
            showCountThisLoop = 0;
            dailyCount = 0;
            UserSession.setDailyRedPacketCount(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        UserSession.setDailyRedPacketCount(dailyCount);
    }

    @Override
    public void onShown() {
        if (this.params == null || this.params.bookRedPacketCfg == null) {
            return;
        }
        // Only the first show of a chapter counts toward the loop and sends the exposure event.
        if (shownPages.containsKey(this.params.chapterId)) {
            return;
        }
        shownPages.put(this.params.chapterId, this.params.chapterId);
        showCountThisLoop++;
        redPacketView.setCoinText(this.params.bookRedPacketCfg.coins + "金币");
        redPacketView.setClaimed(false);

        HashMap<String, String> extra = new HashMap<>();
        extra.put("type", "1");
        EventTracker.getInstance().track("12-36-1", "show", EventTracker.getInstance().buildTrace(0, this.params.trace, extra));

        // With maxShowCountPerLoop 2, shows on chapters 10 and 11 set lastShowChapter to 11 and
        // clear the counter, so the next gap is measured from 11; a limit of zero or less never
        // matches here.
        if (showCountThisLoop == this.params.bookRedPacketCfg.maxShowCountPerLoop) {
            lastShowChapter = this.params.validChapterNo;
            showCountThisLoop = 0;
        }
    }

    @Override
    public void onHidden() {

    }

    @Override
    public void applyTheme(int skin, int bgColor, int textColor, boolean isNight) {
        if (redPacketView == null || this.params == null) {
            return;
        }
        // The claimed look is derived again from rewardedPages for the current chapter.
        redPacketView.setClaimed(rewardedPages.containsKey(this.params.chapterId));
    }

    private void onRedPacketClicked(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (params == null) {
            return;
        }
        if (rewardedPages.containsKey(params.chapterId)) {
            // 该章已经领取过，点击后不处理
            return;
        }

        HashMap<String, String> extra = new HashMap<>();
        extra.put("type", "1");
        EventTracker.getInstance().track("12-36-1", "click", EventTracker.getInstance().buildTrace(0, params.trace, extra));
        // The id is captured now so the reward goes to the clicked chapter even if params moves on
        // before the reply.
        final int clickedChapterId = params.chapterId;

        AdApi.finishRedPacketTask(new NewApiListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (redPacketView != null && params != null) {
                    // Posted to the view's thread so the maps, count and view change there.
                    redPacketView.post(() -> grantReward());
                }
            }

            private void grantReward() {
                rewardedPages.put(clickedChapterId, clickedChapterId);
                dailyCount++;
                // The banner shows as claimed only if the chapter now displayed is one already
                // rewarded.
                redPacketView.setClaimed(params != null && rewardedPages.containsKey(params.chapterId));
                EventDispatcher.getDefault().post(new BusBooleanEvent(1104, true));
                triggerOpenRedPacket(ReadPageRedPacket.this);
            }

            @Override
            public void onFailure(int status, String message) {
                if (rootView != null) {
                    // The server's failure message is shown as a long toast on the root view's
                    // thread.
                    rootView.post(() -> showToast(message));
                }
            }

            private void showToast(String message) {
                ToastUtil.show(rootView.getContext(), message, Toast.LENGTH_LONG);
            }
        });
    }

    public static void triggerOpenRedPacket(ReadPageRedPacket redPacket) {
        redPacket.openRedPacketDialog();
    }

    private void openRedPacketDialog() {
        // The dialog needs an Activity context; any other context skips it.
        if (rootView == null || !(rootView.getContext() instanceof Activity)) {
            return;
        }
        if (this.params == null || this.params.bookRedPacketCfg == null) {
            return;
        }
        Context context = rootView.getContext();
        // The current params are held locally for the dialog call.
        ChapterEndParams current = this.params;
        ReadPacketTipDialog.showPacketTip(
                context,
                current.bookRedPacketCfg.id,
                current.bookRedPacketCfg.coins,
                current.bookId, current.chapterId, current.trace,
                this::onRewardGranted);
    }

    /**
     * Only a true result from the dialog shows the coin toast.
     */
    private void onRewardGranted(boolean reward) {
        if (reward) {
            showRewardToast();
        }
    }

    private void showRewardToast() {
        // Any exception while posting the toast is printed and not passed on.
        try {
            if (rootView != null && params != null && params.bookRedPacketCfg != null) {
                rootView.post(this::showCoinToast);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void showCoinToast() {
        // The coin count is read from the params current when the toast runs.
        ToastUtil.show(rootView.getContext(), "观看成功，+" + this.params.bookRedPacketCfg.coins + "金币", Toast.LENGTH_LONG);
    }
}
