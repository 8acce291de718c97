package com.evveza.adreader.ui.read.readPage.paging;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evveza.ad.core.listener.reward.RewardAdListener;
import com.evveza.ad.core.response.AdResponse;
import com.evveza.ad.core.slot.AdSlot;
import com.evveza.ad.handle.reward.video.RewardVideoLoader;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.chapter.DLChapterPayInfo;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.ui.read.readPage.unlock.manager.ChapterUnlockManager;
import com.evveza.adreader.util.RewardExtraUtil;
import com.evveza.adreader.view.buy.ChapterBuyHelper;

/**
 * The reader's paywall over a paid chapter: price and balance, subscribe (or recharge when the
 * balance is short), the auto-buy toggle and, when the chapter allows it, the VIP page. A chapter
 * of a free book (unlockInfo) or one open to video (isOpenVideo) offers a reward video that
 * unlocks chapters and reopens this one.
 */
public class PayingView extends FrameLayout implements RewardAdListener {
    private TextView titleText;
    private TextView priceText;
    private TextView balanceText;
    private TextView buyButton;
    private TextView vipButton;
    private TextView videoButton;
    private ImageView autoBuyIcon;
    private boolean autoBuy = true;
    private PayChapter chapter;

    public PayingView(Context context) {
        this(context, null);
    }

    public PayingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_read_paying, this, true);
        titleText = findViewById(R.id.paying_title);
        priceText = findViewById(R.id.paying_price);
        balanceText = findViewById(R.id.paying_balance);
        buyButton = findViewById(R.id.paying_button);
        vipButton = findViewById(R.id.paying_ll_vip);
        videoButton = findViewById(R.id.paying_tv_video);
        videoButton.setOnClickListener(v -> showRewardVideo());
        autoBuyIcon = findViewById(R.id.iv_select_icon);
        autoBuyIcon.setOnClickListener(v -> {
            autoBuy = !autoBuy;
            autoBuyIcon.setImageResource(autoBuy ? R.drawable.vector_checkbox_sel : R.drawable.vector_checkbox_nor);
        });
        buyButton.setOnClickListener(v -> onBuyClick());
        vipButton.setOnClickListener(v -> {
            DLChapterPayInfo payInfo = chapter == null ? null : chapter.getPayInfo();
            if (payInfo != null) {
                ChapterApi.instance().startRechargeWebView(getContext(), 3, "购买会员", payInfo.getVipUrl(), "12-15-7");
            }
        });
        setClickable(true);
    }

    public void bind(PayChapter chapter) {
        this.chapter = chapter;
        DLChapterPayInfo payInfo = chapter.getPayInfo();
        if (payInfo == null && chapter.unlockInfo == null) {
            hide();
            return;
        }
        titleText.setText(chapter.getTitle());
        int paidVisibility = payInfo == null ? GONE : VISIBLE;
        priceText.setVisibility(paidVisibility);
        balanceText.setVisibility(paidVisibility);
        buyButton.setVisibility(paidVisibility);
        ((View) autoBuyIcon.getParent()).setVisibility(paidVisibility);
        vipButton.setVisibility(payInfo != null && payInfo.getIsVipFree() == 1 ? VISIBLE : GONE);
        videoButton.setVisibility(GONE);
        if (chapter.unlockInfo != null) {
            videoButton.setText("观看完整视频解锁" + chapter.unlockInfo.getUnlockCount() + "章节");
            videoButton.setVisibility(VISIBLE);
        } else if (payInfo.getIsOpenVideo() == 1 && payInfo.getUnlockTotal() - payInfo.getUnlockUsed() > 0) {
            videoButton.setText("观看视频兑换2章（ 剩余" + (payInfo.getUnlockTotal() - payInfo.getUnlockUsed()) + "次 ）");
            videoButton.setVisibility(VISIBLE);
        }
        if (payInfo != null) {
            priceText.setText("本章价格:" + payInfo.getPrice() + "阅币");
            balanceText.setText("余额:" + payInfo.getBalance() + "阅币");
            buyButton.setText(payInfo.getBalance() >= payInfo.getPrice() ? "订阅本章" : "充值订阅本章");
        }
        autoBuy = true;
        autoBuyIcon.setImageResource(R.drawable.vector_checkbox_sel);
        setVisibility(VISIBLE);
    }

    /**
     * As on the listening screen: a free book's chapter plays site 59 (61 for unlock template 2),
     * a paid chapter open to video plays 19.
     */
    private void showRewardVideo() {
        if (chapter == null || !(getContext() instanceof Activity)) {
            return;
        }
        int siteId = chapter.unlockInfo == null ? 19 : chapter.unlockInfo.getTemplate() == 2 ? 61 : 59;
        String extra = siteId == 19 ? RewardExtraUtil.getRewardExtra(getContext(), chapter.getBookId(), chapter.getChapterId()) : "";
        RewardVideoLoader request = new RewardVideoLoader(siteId, chapter.getBookId(), chapter.getChapterId(), extra);
        request.setScene(2);
        request.setListener(this);
        request.show((Activity) getContext());
    }

    /**
     * The video unlocks the free book's unlockCount chapters (two for a paid chapter) from this one,
     * then the reader opens this chapter again.
     */
    @Override
    public void onReward(Context context, AdSlot slot) {
        int count = chapter.unlockInfo != null ? chapter.unlockInfo.getUnlockCount() : 2;
        ChapterUnlockManager.getInstance().unlockChapters(chapter.getBookId(), chapter.getChapterId(), count);
        if (getContext() instanceof ChapterBuyHelper.BuyCallback) {
            post(() -> ((ChapterBuyHelper.BuyCallback) getContext()).onBuyResult(true, ""));
        }
    }

    @Override
    public void onAdLoaded(AdResponse response) {
    }

    @Override
    public void onAdExposed() {
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onAdClose(boolean rewardVerify, boolean unlockChapter) {
    }

    @Override
    public void onError(int code, String message) {
        // a failed load may report from a worker thread
        post(() -> Toast.makeText(getContext(), code == 30000 ? "网络异常，请检查网络" : "视频请求失败，请重试", Toast.LENGTH_SHORT).show());
    }

    private void onBuyClick() {
        if (chapter == null || chapter.getPayInfo() == null) {
            return;
        }
        DLChapterPayInfo payInfo = chapter.getPayInfo();
        Context context = getContext();
        if (payInfo.getBalance() >= payInfo.getPrice()) {
            if (context instanceof ChapterBuyHelper.BuyCallback) {
                ChapterApi.instance().setInBuyView(true);
                ChapterBuyHelper.init(1, (ChapterBuyHelper.BuyCallback) context);
                ChapterBuyHelper.buy(context, autoBuy);
            }
        } else if (context instanceof Activity) {
            ChapterApi.instance().startRechargeWebView(context, 2, "充值",
                    payInfo.getRechargeUrl() + "&auto_buy=" + autoBuy, "12-15-8");
        }
    }

    public PayChapter getChapter() {
        return chapter;
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }
}
