package com.evveza.adreader.ui.read.readPage.paging;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.chapter.DLChapterPayInfo;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.view.buy.ChapterBuyHelper;

/**
 * The reader's paywall over a paid chapter: price and balance, subscribe (or recharge when the
 * balance is short), the auto-buy toggle and, when the chapter allows it, the VIP page.
 */
public class PayingView extends FrameLayout {
    private TextView titleText;
    private TextView priceText;
    private TextView balanceText;
    private TextView buyButton;
    private TextView vipButton;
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
        if (payInfo == null) {
            hide();
            return;
        }
        titleText.setText(chapter.getTitle());
        priceText.setText("本章价格:" + payInfo.getPrice() + "阅币");
        balanceText.setText("余额:" + payInfo.getBalance() + "阅币");
        buyButton.setText(payInfo.getBalance() >= payInfo.getPrice() ? "订阅本章" : "充值订阅本章");
        vipButton.setVisibility(payInfo.getIsVipFree() == 1 ? VISIBLE : GONE);
        autoBuy = true;
        autoBuyIcon.setImageResource(R.drawable.vector_checkbox_sel);
        setVisibility(VISIBLE);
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
