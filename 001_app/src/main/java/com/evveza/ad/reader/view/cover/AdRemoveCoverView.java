/*
 * Builds a remove-ads panel. Its layout, icons and root-click behaviour are fixed at construction
 * from the XML removeAdSite attribute (configSite). Tracking events and listener calls use adSite,
 * which is set later through setListenerAndSite. The constructor inflates the screen layout for
 * configSite 15 or 42 and the banner layout otherwise, then initViews binds the buttons, applies
 * the icon set and wires each click to a handler. Each updateOptions call decides which of the
 * coin, reward and unlike buttons are visible and records a show event for each one shown; the
 * click handlers record the matching click event through resolveStatCode and forward to the
 * RemoveAdListener.
 */
package com.evveza.ad.reader.view.cover;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.evveza.ad.R;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.view.RoundRelativeLayout;

import ad.manager2.AdManager;
import ad.config.AdConfig;
import app.cache.AdRewardController;
import app.cache.bean.FreeTimeBean;
import ad.store.AdKvStore;
import sdk.core.ads.vip.model.CoinVipConfig;

/**
 * 去广告弹窗
 */
public class AdRemoveCoverView extends RoundRelativeLayout {

    /**
     * Site used for show and click events and passed to the listener. It stays 0 until
     * setListenerAndSite runs, and 0 matches no event branch, so nothing is tracked before then.
     */
    public int adSite = 0;
    private TextView vipButton;
    public TextView coinButton;
    private TextView rewardButton;
    private TextView unlikeButton;
    public View closeButton;
    private View maskView;
    /**
     * Read once from the removeAdSite attribute, default 15. It picks the layout, the icon set,
     * close-button visibility and whether tapping the root closes the panel.
     */
    private int configSite;

    private RemoveAdListener listener;
    private FrameLayout screenStrokeView;

    /**
     * With a null listener, the vip, reward, coin and unlike clicks do nothing; only close and
     * root clicks still work.
     */
    public void setListenerAndSite(RemoveAdListener listener, int site) {
        this.listener = listener;
        this.adSite = site;
    }

    public AdRemoveCoverView(Context context) {
        super(context);
    }

    /**
     * Maps the site and the clicked button id to a click event code, sends it as a click event
     * when non-empty, and returns it. For example, site 42 with the reward button gives 12-27-3. A
     * site outside 5, 42, 15 and 3, or an unknown id, gives an empty string and nothing is sent.
     */
    private String resolveStatCode(int site, int viewId) {
        String statCode = "";
        if (viewId == R.id.tv_rm_ad_dlg_vip) {
            if (site == 5) {
                statCode = "12-3-6";
            } else if (site == 42) {
                statCode = "12-27-2";
            } else if (site == 15) {
                statCode = "12-3-2";
            } else if (site == 3) {
                statCode = "12-3-18";
            }
        } else if (viewId == R.id.tv_rm_ad_dlg_reward) {
            if (site == 5) {
                statCode = "12-3-7";
            } else if (site == 42) {
                statCode = "12-27-3";
            } else if (site == 15) {
                statCode = "12-3-3";
            } else if (site == 3) {
                statCode = "12-3-19";
            }
        } else if (viewId == R.id.tv_rm_ad_dlg_coin) {
            if (site == 5) {
                statCode = "12-3-8";
            } else if (site == 42) {
                statCode = "12-27-4";
            } else if (site == 15) {
                statCode = "12-3-4";
            } else if (site == 3) {
                statCode = "12-3-20";
            }
        } else if (viewId == R.id.tv_rm_ad_dlg_unins) {
            if (site == 5) {
                statCode = "12-3-14";
            } else if (site == 15) {
                statCode = "12-3-13";
            } else if (site == 42) {
                statCode = "12-27-5";
            } else if (site == 3) {
                statCode = "12-3-21";
            }
        }
        if (!TextUtils.isEmpty(statCode)) {
            AdManager.trackEvent(statCode, "click");
        }

        return statCode;
    }

    /**
     * Chooses black icons for configSite 5 and white ones otherwise. Only the black set gives the
     * unlike button an icon; the white set underlines its text instead.
     */
    private void applyDrawables() {
        Drawable vipDrawable;
        Drawable rewardDrawable;
        Drawable coinDrawable;
        if (configSite == 5) {
            // banner 模式 普通模式
            vipDrawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.yyad_pop_remove_ad_openvip_black, null);
            rewardDrawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.yyad_pop_remove_ad_reward_black, null);
            coinDrawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.yyad_pop_remove_ad_coin_ex_black, null);
            // 不再显示
            Drawable unlikeDrawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.yyad_pop_remove_ad_unins_black, null);
            // setCompoundDrawables draws with each drawable's current bounds, so every icon is
            // given its intrinsic size first or it would not show.
            if (unlikeDrawable != null) {
                unlikeDrawable.setBounds(0, 0, unlikeDrawable.getIntrinsicWidth(), unlikeDrawable.getIntrinsicHeight());
            }
            unlikeButton.setCompoundDrawables(unlikeDrawable, null, null, null);
        } else {
            vipDrawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.yyad_pop_remove_ad_openvip_white, null);
            rewardDrawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.yyad_pop_remove_ad_reward_white, null);
            coinDrawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.yyad_pop_remove_ad_coin_ex_white, null);
            // setFlags replaces every paint flag, including anti-aliasing, so the next line turns
            // anti-aliasing back on.
            unlikeButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            unlikeButton.getPaint().setAntiAlias(true);
        }
        if (vipDrawable != null) {
            vipDrawable.setBounds(0, 0, vipDrawable.getIntrinsicWidth(), vipDrawable.getIntrinsicHeight());
        }
        if (rewardDrawable != null) {
            rewardDrawable.setBounds(0, 0, rewardDrawable.getIntrinsicWidth(), rewardDrawable.getIntrinsicHeight());
        }
        if (coinDrawable != null) {
            coinDrawable.setBounds(0, 0, coinDrawable.getIntrinsicWidth(), coinDrawable.getIntrinsicHeight());
        }
        vipButton.setCompoundDrawables(vipDrawable, null, null, null);

        rewardButton.setCompoundDrawables(rewardDrawable, null, null, null);
        coinButton.setCompoundDrawables(coinDrawable, null, null, null);
    }

    /**
     * Must run after the layout is inflated into this view, since every field here is looked up by
     * id among the inflated children.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void initViews() {
        screenStrokeView = findViewById(R.id.pop_remove_ad_screen_stroke);
        vipButton = findViewById(R.id.tv_rm_ad_dlg_vip);
        rewardButton = findViewById(R.id.tv_rm_ad_dlg_reward);
        coinButton = findViewById(R.id.tv_rm_ad_dlg_coin);
        unlikeButton = findViewById(R.id.tv_rm_ad_dlg_unins);
        closeButton = findViewById(R.id.tv_rm_ad_dlg_close);
        maskView = findViewById(R.id.rm_ad_dlg_mask);
        // Shown only if AdManager.isVideoReady() is true at construction; updateOptions does not
        // revisit this button.
        vipButton.setVisibility(AdManager.isVideoReady()?VISIBLE:GONE);
        applyDrawables();

        // Only the screen configurations force the close button visible; otherwise it keeps the
        // visibility set by the inflated layout.
        if (configSite == 15 || configSite == 42) {
            closeButton.setVisibility(VISIBLE);
        }

        vipButton.setOnClickListener(v -> onVipClick(v));

        rewardButton.setOnClickListener(v -> onRewardClick(v));

        coinButton.setOnClickListener(v -> onCoinClick(v));

        unlikeButton.setOnClickListener(v -> onUnlikeClick(v));

        closeButton.setOnClickListener(v -> onCloseClick(v));
    }

    /**
     * Only this handler passes the resolved event code on to the listener; the reward, coin and
     * unlike handlers call resolveStatCode just for its tracking.
     */
    private void onVipClick(View v) {
        // Each handler returns early, before any event is tracked, when
        // ClickUtil.isFastDoubleClick() reports true.
        if (ClickUtil.isFastDoubleClick()) return;
        if (listener != null) {
            String statCode = resolveStatCode(adSite, v.getId());
            // The tag stored on this view under R.id.remove_ad_content, or null if none was set,
            // is handed through unchanged.
            listener.clickOpenVipButton(adSite, getTag(R.id.remove_ad_content), statCode);
        }
    }

    private void onRewardClick(View v) {
        if (ClickUtil.isFastDoubleClick()) return;
        if (listener != null) {
            resolveStatCode(adSite, v.getId());
            listener.clickRewardVideo(adSite, getTag(R.id.remove_ad_content));
        }
    }

    private void onCoinClick(View v) {
        if (ClickUtil.isFastDoubleClick()) return;
        if (listener != null) {
            resolveStatCode(adSite, v.getId());
            listener.clickExchangeVip(adSite, getTag(R.id.remove_ad_content));
        }
    }

    private void onUnlikeClick(View v) {
        if (ClickUtil.isFastDoubleClick()) return;
        if (listener != null) {
            resolveStatCode(adSite, v.getId());
            listener.clickUnInterested(adSite);
            // With configSite 5 the panel stays visible after the listener is told; in other
            // configurations it hides itself.
            if (configSite != 5) {
                setVisibility(GONE);
            }
        }
    }

    private void onCloseClick(View v) {
        if (ClickUtil.isFastDoubleClick()) return;
        setVisibility(GONE);
    }

    /**
     * Registered on the root only when configSite is not 5, so tapping outside the buttons closes
     * the panel in those configurations.
     */
    private void onRootClick(View v) {
        if (ClickUtil.isFastDoubleClick()) return;
        setVisibility(GONE);
    }

    public void setNightMode(boolean nightMode) {
        // Does nothing if the inflated layout has no mask view.
        if (maskView != null) {
            if (nightMode) {
                maskView.setVisibility(View.VISIBLE);
            } else {
                maskView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the stroke frame and pads the close button 14dp from the top and 11dp from the right.
     * screenStrokeView is not null-checked, so the inflated layout must contain it.
     */
    public void adjustCloseButton() {
        screenStrokeView.setVisibility(VISIBLE);
        closeButton.setPadding(0, YYUtils.dp2px(14.0F), YYUtils.dp2px(11.0F), 0);
    }

    @SuppressLint("SetTextI18n")
    public void updateOptions(CoinVipConfig bean, boolean showReward, boolean showUnlike) {
        if (adSite == 5) {
            AdManager.trackEvent("12-3-5", "show");
        } else if (adSite == 42) {
            AdManager.trackEvent("12-27-1", "show");
        } else if (adSite == 15) {
            AdManager.trackEvent("12-3-1", "show");
        } else if (adSite == 3) {
            AdManager.trackEvent("12-3-17", "show");
        }
        if (adSite == 5 || adSite == 3) {
            // The mask follows AdManager.isNightMode() only for sites 5 and 3. Other sites keep
            // the current mask state.
            setNightMode(AdManager.isNightMode());
        }
        // The coin button needs both a config and AdManager.isAdEnabled(). Otherwise it is hidden.
        if (bean!=null && AdManager.isAdEnabled()) {
            if (adSite == 5) {
                AdManager.trackEvent("12-3-8", "show");
            } else if (adSite == 42) {
                AdManager.trackEvent("12-27-4", "show");
            } else if (adSite == 15) {
                AdManager.trackEvent("12-3-4", "show");
            } else if (adSite == 3) {
                AdManager.trackEvent("12-3-20", "show");
            }
            coinButton.setText("金币兑换vip");
            coinButton.setVisibility(View.VISIBLE);
        } else {
            coinButton.setVisibility(View.GONE);
        }

        FreeTimeBean freeTimeBean = AdKvStore.getValidFaultTolerantRecord();
        // The reward button appears only when showReward is true and AdKvStore returns no valid
        // record; any record hides it.
        if (showReward && freeTimeBean == null) {
            if (adSite == 5) {
                AdManager.trackEvent("12-3-7", "show");
            } else if (adSite == 42) {
                AdManager.trackEvent("12-27-3", "show");
            } else if (adSite == 15) {
                AdManager.trackEvent("12-3-3", "show");
            } else if (adSite == 3) {
                AdManager.trackEvent("12-3-19", "show");
            }
            // The minute count comes from getLimitInterval(14); if that returns 30, the label
            // reads 看视频免30分钟广告.
            int x = AdRewardController.getInstance().getLimitInterval(14);
            rewardButton.setText("看视频免" + x + "分钟广告");
            rewardButton.setVisibility(View.VISIBLE);
        } else {
            rewardButton.setVisibility(View.GONE);
        }

        if (showUnlike) {
            if (adSite == 5) {
                AdManager.trackEvent("12-3-14", "show");
            } else if (adSite == 15) {
                AdManager.trackEvent("12-3-13", "show");
            } else if (adSite == 42) {
                AdManager.trackEvent("12-27-5", "show");
            } else if (adSite == 3) {
                AdManager.trackEvent("12-3-21", "show");
            }
            unlikeButton.setVisibility(View.VISIBLE);
        } else {
            unlikeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Callbacks fired by the button handlers with adSite. showRemovePopWindow is declared here but
     * not called by this view.
     */
    public interface RemoveAdListener {

        /**
         * 开通VIP
         */
        void clickOpenVipButton(int site, @Nullable Object tag, String statSourceExt);

        /**
         * 激励视频免广告
         */
        void clickRewardVideo(int site, @Nullable Object tag);

        /**
         * 金币兑换VIP
         */
        void clickExchangeVip(int site, @Nullable Object tag);

        /**
         * 广告不感兴趣
         */
        void clickUnInterested(int site);

        /**
         * 弹出弹窗
         */
        void showRemovePopWindow(int site, AdConfig config, @Nullable View rm);
    }

    /**
     * Reads the attributes, inflates the layout chosen by configSite into this view, then binds
     * the children. initViews must stay after the inflate call.
     */
    public AdRemoveCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AdRemoveDlg);
        // 默认弹窗
        configSite = a.getInt(R.styleable.AdRemoveDlg_removeAdSite, 15);
        // Clipping to rounded corners is enabled only when the radius attribute is above zero;
        // mRadius keeps the value either way.
        isClipBackground = (mRadius = a.getDimension(R.styleable.AdRemoveDlg_radius, 0)) > 0;
        a.getBoolean(R.styleable.AdRemoveDlg_removeBig, false);
        a.recycle();
        int removeLayoutId;
        if (configSite == 15 || configSite == 42) {
            // 弹窗模式
            removeLayoutId = R.layout.yyad_pop_remove_ad_screen;
        } else {
            // banner 模式 普通模式
            removeLayoutId = R.layout.yyad_pop_remove_ad_banner;
        }
        RelativeLayout.inflate(getContext(), removeLayoutId, this);
        initViews();
        if (configSite != 5) {
            setOnClickListener(v -> onRootClick(v));
        }
    }
}
