/*
 * Panel shown during speech playback when a chapter needs payment or an ad unlock. bind chooses
 * between two modes. Free-book mode offers a rewarded video whose unlock count is computed from
 * the chapter list. Paid mode is built by showPayInfo from the chapter's pay info and offers buy,
 * recharge, auto-buy, VIP and video options. Every option reports show and click events through
 * DataReporter. The view is the reward listener for each video it launches: onReward saves the
 * unlocked range on the host activity, and the close and error callbacks show toasts.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.ad.core.listener.reward.AdListenerHelper;
import com.evveza.ad.core.listener.reward.RewardAdListener;
import com.evveza.ad.handle.reward.video.RewardVideoLoader;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.SpeechActivity2;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bean.chapter.DLChapterPayInfo;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.stats.report.DataReporter;
import com.evveza.adreader.ui.read.readPage.unlock.ChapterUnlockInfo;
import com.evveza.adreader.ui.read.readPage.unlock.manager.ChapterUnlockManager;
import com.evveza.adreader.util.RewardExtraUtil;
import com.evveza.adreader.util.manager.ConfigManager;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.buy.ChapterBuyHelper;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class SpeechPayingView extends ConstraintLayout implements RewardAdListener {
    TextView titleText;
    TextView promptText;
    Context context;
    /**
     * bookId and chapterId are set only by the free-book branch of bind, and onReward reads them
     * for that case.
     */
    int bookId;
    int chapterId;
    /**
     * Replaced on every paid bind; the click handlers read it for the recharge and VIP URLs.
     */
    DLChapterPayInfo payInfo;
    ChapterUnlockInfo unlockInfo;
    View normalPayView;
    View superUnlockView;
    View priceContainer;
    View freeBookGroup;
    TextView rewardTipText;
    /**
     * Chapter IDs whose free-book show events were already reported. The set lasts as long as the
     * view, so rebinding the same chapter does not report again.
     */
    HashSet<Integer> shownChapterIds = new HashSet<>();
    View subscribeView;
    /**
     * Auto-buy choice. It is reset to true on every paid bind and flipped by the subscribe row. It
     * is passed to ChapterBuyHelper.buy or appended to the recharge URL as auto_buy.
     */
    final boolean[] autoBuyFlag = new boolean[]{true};
    ScreenAdView.TouchEventListener touchEventListener;


    public SpeechPayingView(Context context) {
        this(context, null);
    }

    /**
     * Only this constructor, and the one-argument constructor that delegates to it, inflates the
     * layout and looks up the child views; the three-argument constructor alone leaves them unset.
     */
    public SpeechPayingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.speech_paying, this);
        // Tapping the header background hides the panel without changing any payment state.
        findViewById(R.id.head_bg_v).setOnClickListener(v -> {
            hide(v);
        });
        titleText = findViewById(R.id.tv_title);
        promptText = findViewById(R.id.paying_prompt);
        this.context = context;

        // An empty click listener makes the panel clickable, so taps on it are consumed rather
        // than reaching views underneath.
        setOnClickListener(view -> {
        });
        priceContainer = findViewById(R.id.paying_price_container);
        subscribeView = findViewById(R.id.ll_subscribe);
        normalPayView = findViewById(R.id.rl_normal_pay_wrapper);
        superUnlockView = findViewById(R.id.rl_super_unlock_wrapper);
        freeBookGroup = findViewById(R.id.speech_free_book_paying_group);
        rewardTipText = findViewById(R.id.speech_free_book_pay_tip_reward);
        findViewById(R.id.speech_free_book_vip).setOnClickListener(v -> {
            String vipUrl = ConfigManager.getInstance().getVipUrl();
            if (TextUtils.isEmpty(vipUrl)) {
                return;
            }
            // Ensures there is a query separator before appending. For a URL ending in /vip the
            // result is /vip?&recharge_and_buy=1, and a URL that already has the flag is left
            // unchanged.
            if (!vipUrl.contains("?")) {
                vipUrl += "?";
            }
            if (!vipUrl.contains("recharge_and_buy=1")) {
                vipUrl += "&recharge_and_buy=1";
            }
            final String eventCode = "12-15-16";
            DataReporter.getInstance().report(eventCode, "click", new HashMap<>());
            ChapterApi.instance().startRechargeWebView(context, 3, "购买会员", vipUrl, eventCode);
        });
    }

    public SpeechPayingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * A non-null unlockInfo selects free-book mode; otherwise paid mode is built from the
     * chapter's pay info. The chapters list is used only in free-book mode, to count unlockable
     * chapters.
     */
    public void bind(int bookId, PayChapter chapter, List<ChapterInfo> chapters) {
        titleText.setText(chapter.getTitle());
        if (chapter.unlockInfo != null) {
            setVisibility(VISIBLE);
            freeBookGroup.setVisibility(VISIBLE);
            priceContainer.setVisibility(GONE);
            subscribeView.setVisibility(GONE);
            normalPayView.setVisibility(GONE);
            superUnlockView.setVisibility(GONE);
            unlockInfo = chapter.unlockInfo;
            this.chapterId = chapter.getChapterId();
            this.bookId = chapter.getBookId();
            showFreeBookReward(chapter, chapters);

        } else {
            freeBookGroup.setVisibility(GONE);
            unlockInfo = null;
            // Passes the bookId argument; on this path the bookId and chapterId fields are not
            // updated.
            showPayInfo(getContext(), bookId, chapter);
        }
    }

    /**
     * Exposure, click and load callbacks are not used by this panel.
     */
    @Override
    public void onAdExposed() {

    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onAdLoaded(com.evveza.ad.core.response.AdResponse code) {

    }

    @SuppressLint("SetTextI18n")
    private void showPayInfo(Context context, int bookId, PayChapter chapter) {
        payInfo = chapter.getPayInfo();
        // This params map holds the book and chapter ID, and every click handler set below
        // captures it.
        final Map map = DataReporter.getInstance().buildParams(bookId, "", new HashMap<String, String>() {
            {
                put("chapterId", chapter.getChapterId() + "");
            }
        });
        // Missing pay info hides the whole panel and returns before any child view is updated.
        if (payInfo == null) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        // The mode decides which show event is sent first; the super-unlock path sends another one
        // below.
        if (payInfo.getIsSuperUnlock() == 1) {
            DataReporter.getInstance().report("12-15-2", "show", map);
        } else {
            DataReporter.getInstance().report("12-15-5", "show", map);
        }
        String buyText = "本章价格:" + payInfo.getPrice() + "阅币";
        String balanceText = "余额:" + payInfo.getBalance() + "阅币";
        ((TextView) findViewById(R.id.paying_price)).setText(buyText);
        ((TextView) findViewById(R.id.paying_balance)).setText(balanceText);
        // A zero or negative price hides both the price row and the auto-buy row.
        if (payInfo.getPrice() <= 0) {
            priceContainer.setVisibility(GONE);
        } else {
            priceContainer.setVisibility(VISIBLE);
        }
        ImageView iconImage = findViewById(R.id.iv_select_icon);
        // The checkbox icon and autoBuyFlag are reset together, so the row starts checked on every
        // paid bind.
        iconImage.setImageResource(R.drawable.vector_checkbox_sel);
        autoBuyFlag[0] = true;
        if (payInfo.getPrice() <= 0) {
            subscribeView.setVisibility(GONE);
        } else {
            subscribeView.setVisibility(VISIBLE);
        }
        subscribeView.setOnClickListener(v -> onAutoBuyToggle(map, iconImage, v));
        // Super-unlock mode offers a video that unlocks getUnlockPer chapters and an optional VIP
        // entry. When the chapter has a price, it also offers a subscribe or recharge button.
        if (payInfo.getIsSuperUnlock() == 1) {
            // 超值解锁
            DataReporter.getInstance().report("12-12-1", "show", map);
            superUnlockView.setVisibility(VISIBLE);
            normalPayView.setVisibility(GONE);
            promptText.setText("解锁章节");

            ((TextView) findViewById(R.id.bt_super_watch_video)).setText("完整观看视频，免费解锁" +
                    payInfo.getUnlockPer() + "章节");
            findViewById(R.id.bt_super_watch_video).setOnClickListener(v ->
                    onSuperWatchVideoClick(map, context, chapter, v));
            // The VIP row is hidden only when the chapter is not VIP-free and has a positive
            // price; a VIP-free or zero-price chapter shows it.
            if (payInfo.getIsVipFree() != 1 && payInfo.getPrice() > 0) {
                findViewById(R.id.ll_super_buying_vip).setVisibility(GONE);
            } else {
                DataReporter.getInstance().report("12-13-1", "show", map);
                findViewById(R.id.ll_super_buying_vip).setVisibility(VISIBLE);
            }
            findViewById(R.id.ll_super_buying_vip).setOnClickListener(v -> onBuyVipClick(map, context, v));

            if (payInfo.getPrice() > 0) {
                findViewById(R.id.ll_buying_chapter).setVisibility(VISIBLE);
                TextView bindButton = findViewById(R.id.tv_buying_chapter);
                // A balance at least equal to the price offers a direct subscribe, otherwise a
                // recharge. For example, balance 30 with price 30 subscribes, while balance 29
                // recharges. buyChapter repeats this check at click time.
                if (chapter.getPayInfo().getBalance() >= chapter.getPayInfo().getPrice()) {
                    bindButton.setText("订阅本章 >");
                    DataReporter.getInstance().report("12-15-3", "show", map);
                } else {
                    bindButton.setText("充值订阅本章 >");
                    DataReporter.getInstance().report("12-14-1", "show", map);
                }
                bindButton.setOnClickListener(v -> buyChapter(chapter, context, map, v));
            } else {
                findViewById(R.id.ll_buying_chapter).setVisibility(GONE);
            }

        } else {
            // 购买
            superUnlockView.setVisibility(GONE);
            normalPayView.setVisibility(VISIBLE);
            promptText.setText("购买本章");

            // Remaining video exchanges. For example, total 5 and used 3 gives 2; the video row
            // appears only if video is open and this count is above zero.
            int remainTimes = payInfo.getUnlockTotal() - payInfo.getUnlockUsed();
            String prompt = "观看视频兑换2章（ 剩余" + remainTimes + "次 ）";
            View video_ll = findViewById(R.id.paying_ll_video);
            TextView videoPromptTextView = findViewById(R.id.paying_tv_video);

            if (payInfo.getIsOpenVideo() == 1 && remainTimes > 0) {
                video_ll.setVisibility(VISIBLE);
                videoPromptTextView.setText(prompt);
                DataReporter.getInstance().report("12-15-6", "show", map);
            } else {
                video_ll.setVisibility(GONE);
            }

            // 充值订阅本章
            TextView bindButton = findViewById(R.id.paying_button);
            if (chapter.getPayInfo().getBalance() >= chapter.getPayInfo().getPrice()) {
                bindButton.setText("订阅本章");
                DataReporter.getInstance().report("12-15-9", "show", map);
            } else {
                bindButton.setText("充值订阅本章");
                DataReporter.getInstance().report("12-15-8", "show", map);
            }

            View vip_ll = findViewById(R.id.paying_ll_vip);
            // When the VIP row shows, the video prompt drops its outlined background; otherwise
            // the outline is set again, because the same view is reused across binds.
            if (payInfo.getIsVipFree() == 1) {
                vip_ll.setVisibility(VISIBLE);
                DataReporter.getInstance().report("12-15-7", "show", map);

                try {
                    videoPromptTextView.setBackground(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                vip_ll.setVisibility(GONE);
                videoPromptTextView.setBackgroundResource(R.drawable.bg_red_rectangle_line_button_175);
            }

            // Listeners are reattached on every bind, so each click uses the chapter and map from
            // the latest bind.
            bindButton.setOnClickListener(v -> onPayButtonClick(chapter, context, map, v));

            findViewById(R.id.paying_ll_video).setOnClickListener(v -> onWatchVideoClick(context, chapter, v));
            findViewById(R.id.paying_ll_vip).setOnClickListener(v -> onVipClick(context, map, v));
        }
    }

    /**
     * Checks the balance again at click time, using the bound chapter's pay info. Buying requires
     * the context to implement ChapterBuyHelper.BuyCallback. The recharge path appends
     * auto_buy=true or auto_buy=false to the pay info's recharge URL.
     */
    private void onPayButtonClick(PayChapter chapter, Context context, Map map, View v) {
        if (chapter.getPayInfo().getBalance() >= chapter.getPayInfo().getPrice()) {
            ChapterApi.instance().setInBuyView(true);
            ChapterBuyHelper.init(2, (ChapterBuyHelper.BuyCallback) context);
            ChapterBuyHelper.buy(context, autoBuyFlag[0]);
            DataReporter.getInstance().report("12-15-9", "click", map);
        } else {
            String rechargeUrl = payInfo.getRechargeUrl() + "&auto_buy=" + autoBuyFlag[0];
            ChapterApi.instance().startRechargeWebView(context, 2,
                    "充值", rechargeUrl, "12-15-8");
            DataReporter.getInstance().report("12-15-8", "click", map);
        }
    }

    /**
     * Flips autoBuyFlag and its icon; the reported event depends on the mode and on the new value.
     */
    private void onAutoBuyToggle(Map map, ImageView iconImage, View v) {
        autoBuyFlag[0] = !autoBuyFlag[0];
        if (autoBuyFlag[0]) {
            if (payInfo.getIsSuperUnlock() == 1) {
                DataReporter.getInstance().report("12-15-1", "click", map);
            } else {
                DataReporter.getInstance().report("12-15-11", "click", map);
            }
            iconImage.setImageResource(R.drawable.vector_checkbox_sel);
        } else {
            if (payInfo.getIsSuperUnlock() == 1) {
                DataReporter.getInstance().report("12-15-4", "click", map);
            } else {
                DataReporter.getInstance().report("12-15-10", "click", map);
            }
            iconImage.setImageResource(R.drawable.vector_checkbox_nor);
        }
    }

    /**
     * Makes the same buy-or-recharge choice as onPayButtonClick for the super-unlock button,
     * reporting under that button's event codes.
     */
    private void buyChapter(PayChapter chapter, Context context, Map map, View v) {
        if (chapter.getPayInfo().getBalance() >= chapter.getPayInfo().getPrice()) {
            ChapterApi.instance().setInBuyView(true);
            ChapterBuyHelper.init(2, (ChapterBuyHelper.BuyCallback) context);
            ChapterBuyHelper.buy(context, autoBuyFlag[0]);
            DataReporter.getInstance().report("12-15-3", "click", map);
        } else {
            String rechargeUrl = payInfo.getRechargeUrl() + "&auto_buy=" + autoBuyFlag[0];
            ChapterApi.instance().startRechargeWebView(context, 2,
                    "充值", rechargeUrl, "12-14-1");
            DataReporter.getInstance().report("12-14-1", "click", map);
        }
    }

    private void onBuyVipClick(Map map, Context context, View v) {
        // Fast repeated taps are dropped before anything is reported.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        String eventCode = "12-13-1";
        DataReporter.getInstance().report(eventCode, "click", map);

        try {
            // Prefers the pay info's VIP URL and falls back to the configured one. If that
            // fallback is null, contains throws inside the try and no page opens.
            String rechargeUrl = payInfo.getVipUrl();
            if (TextUtils.isEmpty(rechargeUrl)) {
                rechargeUrl = ConfigManager.getInstance().getVipUrl();
            }
            if (!rechargeUrl.contains("?")) {
                rechargeUrl += "?";
            }
            if (!rechargeUrl.contains("recharge_and_buy=1")) {
                rechargeUrl += "&recharge_and_buy=1";
            }
            ChapterApi.instance().startRechargeWebView(context, 3,
                    "购买会员", rechargeUrl, eventCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the click, then shows a rewarded video with a reward extra built for this book and
     * chapter. This view receives the callbacks, and getContext must be an Activity.
     */
    private void onSuperWatchVideoClick(Map map, Context context, PayChapter chapter, View v) {
        String eventCode = "12-12-1";
        DataReporter.getInstance().report(eventCode, "click", map);

        String rewardExtra1 = RewardExtraUtil.getRewardExtra(context, chapter.getBookId(), chapter.getChapterId());
        RewardVideoLoader request = new RewardVideoLoader(19, chapter.getBookId(), chapter.getChapterId(), rewardExtra1);
        request.setListener(this);
        request.show((Activity) getContext());
    }

    /**
     * Makes the same video request as onSuperWatchVideoClick, but sends no click report.
     */
    private void onWatchVideoClick(Context context, PayChapter chapter, View v) {
        String rewardExtra1 = RewardExtraUtil.getRewardExtra(context, chapter.getBookId(), chapter.getChapterId());
        RewardVideoLoader request = new RewardVideoLoader(19, chapter.getBookId(), chapter.getChapterId(), rewardExtra1);
        request.setListener(this);
        request.show((Activity) getContext());
    }

    private void onVipClick(Context context, Map map, View v) {
        // Posts to the UI thread through YYHandler instead of opening the recharge page directly.
        YYHandler.getInstance().runOnUi(() -> {
            openVipRecharge(context, map);
        });
    }

    private void openVipRecharge(Context context, Map map) {
        try {
            String rechargeUrl = payInfo.getVipUrl();
            if (TextUtils.isEmpty(rechargeUrl)) {
                rechargeUrl = ConfigManager.getInstance().getVipUrl();
            }
            if (!rechargeUrl.contains("?")) {
                rechargeUrl += "?";
            }

            if (!rechargeUrl.contains("recharge_and_buy=1")) {
                rechargeUrl += "&recharge_and_buy=1";
            }
            // Unlike onBuyVipClick, the click is reported after the page is started, and there is
            // no double-click guard.
            final String eventCode = "12-15-7";
            ChapterApi.instance().startRechargeWebView(context, 3,
                    "购买会员", rechargeUrl, eventCode);

            DataReporter.getInstance().report(eventCode, "click", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    private void showFreeBookReward(PayChapter chapter, List<ChapterInfo> chapters) {

        // The two show events are reported once per chapter ID, while the preload and tip text
        // below run on every bind.
        if (!shownChapterIds.contains(chapter.getChapterId())) {
            shownChapterIds.add(chapter.getChapterId());
            String eventCode = "12-15-15";
            DataReporter.getInstance().report(eventCode, "show", new HashMap<>());
            eventCode = "12-15-16";

            DataReporter.getInstance().report(eventCode, "show", new HashMap<>());
        }

        // Preloading runs before the tip is updated, including on repeated binds of the same
        // chapter.
        preloadRewardVideo(chapter.getBookId(), chapter.getChapterId(), chapter.unlockInfo.getTemplate());
        // The tip count comes from computeUnlockCount, which can be smaller than the configured
        // unlock count near the end of the list.
        int totalReaded = computeUnlockCount(chapter, chapters);
        rewardTipText.setText("观看完整视频解锁" + totalReaded + "章节");
        rewardTipText.setOnClickListener(v -> showRewardAd(chapter, v));
    }

    /**
     * Template 2 skips preloading and only clears the reward-completed flag. Otherwise, while
     * preloading is enabled, one preload is issued per book and chapter. The chapter is recorded
     * first, so later binds of that chapter do not preload again.
     */
    private void preloadRewardVideo(int bookId, int chapterId, int template) {
        if (template == 2) {
            YYLog.logD("chapter_unlock", "低价值用户，曝光的时候不再次发起预请求");
            ChapterUnlockManager.getInstance().setRewardCompleted(false);
            return;
        }
        if (ChapterUnlockManager.getInstance().isPreloadEnabled()
                && !ChapterUnlockManager.getInstance().isChapterRecorded(bookId, chapterId)) {
            ChapterUnlockManager.getInstance().setRewardCompleted(false);
            ChapterUnlockManager.getInstance().recordChapter(bookId, chapterId);
            YYLog.logD("chapter_unlock", "章节曝光，再次发起激励视频预请求");
            RewardVideoLoader request = new RewardVideoLoader(59, bookId, chapterId, "");
            request.setPreload(true);
            request.load((Activity) getContext());
        }
    }

    private void showRewardAd(PayChapter chapter, View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        String eventCode = "12-15-15";
        DataReporter.getInstance().report(eventCode, "click", new HashMap<>());
        // Template 2 chapters use loader type 61 and all others use 59, the same type the preload
        // uses for templates other than 2.
        int template = 59;
        if (chapter.unlockInfo.getTemplate() == 2) {
            template = 61;
        }
        RewardVideoLoader request = new RewardVideoLoader(template, chapter.getBookId(), chapter.getChapterId(), "");
        request.setScene(2);
        request.setListener(this);
        request.show((Activity) getContext());
    }


    @Override
    public void onAdClose(boolean rewardVerify, boolean unlockChapter) {
        // AdListenerHelper handles the close first, then the toast is posted to the main thread;
        // only a verified reward shows a toast.
        AdListenerHelper.onAdClose(this, rewardVerify, unlockChapter);
        YYHandler.getInstance().weakHandler.post(() -> showAdRewardToast(rewardVerify));
    }

    @Override
    public void onError(int code, String message) {
        // Posted to the main thread; code 30000 gets one toast message and any other code gets a
        // second message.
        YYHandler.getInstance().weakHandler.post(() -> {
            showVideoError(code);
        });
    }

    @Override
    public void onReward(Context context, com.evveza.ad.core.slot.AdSlot task) {
        // unlockInfo is assigned in bind's free-book branch and cleared in the paid branch, so it
        // takes precedence over payInfo only for a free-book chapter. Both branches and buyVideoCompleted need
        // this.context to be a SpeechActivity2.
        if (unlockInfo != null) {
            // The chapter is recorded and the reward marked complete before the range is saved.
            // Recording the chapter also stops preloadRewardVideo from preloading it again.
            ChapterUnlockManager.getInstance().recordChapter(bookId, chapterId);
            ChapterUnlockManager.getInstance().setRewardCompleted(true);
            ((SpeechActivity2) this.context).saveSuperUnlockRange(chapterId, unlockInfo.getUnlockCount(), false, unlockInfo.isShowTip());
        } else if (payInfo != null && payInfo.getIsSuperUnlock() == 1) {
            ((SpeechActivity2) this.context).saveSuperUnlockRange(payInfo.getChapterId(), payInfo.getUnlockPer(), true, true);
        }
        ((SpeechActivity2) this.context).buyVideoCompleted();
    }

    private void hide(View view) {
        this.setVisibility(GONE);
    }

    private void showAdRewardToast(boolean result) {
        if (result) {
            ToastUtil.show(getContext(), "观看成功，后续章节已解锁", Toast.LENGTH_SHORT);
        }
    }

    private void showVideoError(int result) {
        if (result == 30000) {
            ToastUtil.show(getContext(), "网络异常，请检查网络", Toast.LENGTH_SHORT);
        } else {
            ToastUtil.show(getContext(), "视频请求失败，请重试", Toast.LENGTH_SHORT);
        }
    }

    public void setTouchEventListener(ScreenAdView.TouchEventListener listener) {
        this.touchEventListener = listener;
    }

    /**
     * Counts how many locked chapters a reward would unlock, starting at the bound chapter and
     * capped at the configured unlock count. The chapters are sorted by ID on a copy, so the
     * caller's list keeps its order.
     */
    public int computeUnlockCount(PayChapter chapter, List<ChapterInfo> chapters) {
        int remaining = chapter.unlockInfo.getUnlockCount();
        List<ChapterInfo> payingChapters = new ArrayList<>(chapters);
        Collections.sort(payingChapters, (o1, o2) -> Long.compare(o1.getChapterID(), o2.getChapterID()));

        // An empty list returns the full configured count.
        if (payingChapters.size() <= 0) {
            return remaining;
        }

        // The position is the ID offset from the lowest ID, which matches the chapter's index when
        // IDs are consecutive; an offset outside the list returns the full count.
        int startIndex = chapter.getChapterId() - payingChapters.get(0).getChapterID();
        if (startIndex < 0 || startIndex >= payingChapters.size()) {
            return remaining;
        }

        // Chapters that are already unlocked are skipped and do not use up the count. Example:
        // count 3, IDs 10 to 15, bound chapter 12 and chapter 13 unlocked. Chapters 12, 14 and 15
        // each take one, remaining reaches 0 and the method returns 3. With IDs only up to 13 and
        // none unlocked, it returns 2.
        for (int i = startIndex; i < payingChapters.size(); i++) {
            int chapterId = payingChapters.get(i).getChapterID();
            if (ChapterUnlockManager.getInstance().isChapterUnlocked(chapter.getBookId(), chapterId)) {
                continue;
            }
            if (--remaining <= 0) {
                break;
            }
        }
        return chapter.unlockInfo.getUnlockCount() - remaining;
    }

    /**
     * True only while the panel is visible; hide, missing pay info, or a caller's setVisibility
     * call all make it false.
     */
    public boolean isShowing() {
        return this.getVisibility() == VISIBLE;
    }
}
