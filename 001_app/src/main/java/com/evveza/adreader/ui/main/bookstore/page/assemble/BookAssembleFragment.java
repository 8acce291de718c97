/*
 * Hosts one bookstore channel page: a title, a search entry and a child tab fragment that loads
 * the channel content. The fragment also manages a config-driven floating icon and a bottom ad
 * slot. The icon and the ad slot are kept from showing together. Visibility callbacks (onResume,
 * onHiddenChanged) and the child's refresh callback drive the show event, the ad load and the icon
 * display. Shared flags iconExposed and iconClosed make the icon image load once and stay gone
 * after the user closes it.
 */
package com.evveza.adreader.ui.main.bookstore.page.assemble;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.evveza.adreader.R;
import com.evveza.adreader.view.YYImageView;
import com.evveza.common.base.YYBasePageFragment;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;

import java.util.HashMap;

import ad.data.AdSession;
import ad.reward.RewardVerifyListener;
import app.ad.floating.TabAdHandle;
import app.core.JsonUtil;
import app.main.reader.core.config.AppConfigHolder;
import app.main.reader.core.image.ImageLoader;
import app.reader.core.stat.event.EventTracker;
import app.main.reader.stats.event.UserSession;
import app.reader.contract.ProDialogView;
import app.reader.contract.RefreshListener;
import app.reader.dialog.ProgressDialog;

/**
 * Arguments "id" and "title" must be set through newInstance; onViewCreated stops early without a
 * positive id.
 */
public class BookAssembleFragment extends YYBasePageFragment {

    private int channelId;
    private ProgressDialog loadingDialog;

    /**
     * Stays false unless setInMainTab(true) is called, and while false loadBottomAd never touches
     * the ad slot.
     */
    public boolean inMainTab = false;
    public TabAdHandle bottomAdLoader = null;
    public FrameLayout adContainer;
    private ViewGroup floatingIconGroup;
    private YYImageView floatingIcon;
    /**
     * Set once the icon image has been loaded and shown; it also unlocks loadBottomAd when
     * floating config exists.
     */
    private boolean iconExposed;
    /**
     * Once true the icon is never shown again for this fragment instance.
     */
    private boolean iconClosed;

    public static BookAssembleFragment newInstance(int channelId, String channelName) {
        Bundle data = new Bundle();
        data.putInt("id", channelId);
        data.putString("title", channelName);
        BookAssembleFragment fra = new BookAssembleFragment();
        fra.setArguments(data);
        return fra;
    }

    @Override
    public int getResId() {
        return R.layout.fragment_book_assemble;
    }

    /**
     * Passed to the child tab fragment so each of its refreshes re-runs the bottom ad logic.
     */
    public RefreshListener refreshCallback = this::loadBottomAd;

    private void reportChannelShow() {
        HashMap<String, String> map = new HashMap<>();
        map.put("channelId", String.valueOf(channelId));
        EventTracker.getInstance().track("30-14-1", "show", EventTracker.getInstance().buildParams(0, "", map));
    }

    /**
     * Runs on every resume or unhide, so the show report fires each time, but the image load and
     * the visibility change happen only on the first pass.
     */
    private void showFloatingIconIfNeeded() {
        if (isHidden()) {
            return;
        }
        if (AppConfigHolder.getInstance().appConfig == null || AppConfigHolder.getInstance().appConfig.floatingIconConfig == null) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        // floatingIcon is null when onViewCreated returned before initFloatingIcons, such as for a
        // missing or non-positive channel id.
        if (iconClosed || floatingIcon == null) {
            return;
        }

        floatingIcon.reportShow();
        if (AppConfigHolder.getInstance().appConfig.floatingIconConfig.type == 1) {
            HashMap<String, String> map = new HashMap<>();
            map.put("pos", "4");
            EventTracker.getInstance().track("30-12-2", "show", EventTracker.getInstance().buildParams(0, "", map));
        }
        if (!iconExposed) {
            ImageLoader.loadImage(getActivity(), AppConfigHolder.getInstance().appConfig.floatingIconConfig.iconUrl, floatingIcon);
            floatingIconGroup.setVisibility(View.VISIBLE);
            iconExposed = true;
        }
    }

    /**
     * Needs mRootView, so it must run after the view exists; it is the last step of onViewCreated.
     */
    private void initFloatingIcons() {
        floatingIconGroup = mRootView.findViewById(R.id.book_rank_floating_icon_group);
        floatingIcon = mRootView.findViewById(R.id.book_rank_floating_icon);
        floatingIcon.setReportData("30-7-1", 2, "", new HashMap<>());
        if (AppConfigHolder.getInstance().appConfig != null && AppConfigHolder.getInstance().appConfig.floatingIconConfig != null) {
            ImageLoader.loadImage(getActivity(), AppConfigHolder.getInstance().appConfig.floatingIconConfig.iconUrl, floatingIcon);
        }
        floatingIcon.setOnClickListener(this::onFloatingIconClick);
        YYImageView closeFloatingIcon = mRootView.findViewById(R.id.book_rank_floating_close);
        closeFloatingIcon.setReportData("30-7-2", 2, "30-14-1", new HashMap<>());
        closeFloatingIcon.setOnClickListener(v -> onFloatingCloseClick(closeFloatingIcon, v));
    }

    /**
     * reportClick returns an extra string that is forwarded as the jump's context; with type 1 the
     * click is only reported and nothing is opened.
     */
    private void onFloatingIconClick(View v) {
        if (getActivity() == null || AppConfigHolder.getInstance().appConfig == null || AppConfigHolder.getInstance().appConfig.floatingIconConfig == null) {
            return;
        }
        String ext = floatingIcon.reportClick();
        if (AppConfigHolder.getInstance().appConfig.floatingIconConfig.type != 1) {
            JsonUtil.openUrl(getActivity(), AppConfigHolder.getInstance().appConfig.floatingIconConfig.jumpUrl, "", ext);
        }
    }

    /**
     * Only hides the group; the ad container is re-evaluated on the next loadBottomAd call.
     */
    private void onFloatingCloseClick(YYImageView closeFloatingIcon, View v) {
        iconClosed = true;
        closeFloatingIcon.reportClick();
        floatingIconGroup.setVisibility(View.GONE);
    }

    /**
     * The ad path runs only when there is no floating icon config or the icon is already exposed.
     * For example, on the first onResume with config present, loadBottomAd runs before
     * showFloatingIconIfNeeded sets iconExposed, so no ad is requested yet.
     */
    private void loadBottomAd() {
        if (AppConfigHolder.getInstance().appConfig == null || AppConfigHolder.getInstance().appConfig.floatingIconConfig == null || iconExposed) {
            if (!inMainTab) {
                return;
            }
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            // The handle and its listener are created once and reused; adContainer is looked up at
            // the same time.
            if (bottomAdLoader == null) {
                adContainer = mRootView.findViewById(R.id.fragment_assemble_bottom_icon_ad);
                bottomAdLoader = new TabAdHandle(4);
                bottomAdLoader.setHandleListener(new RewardVerifyListener() {
                    @Override
                    public boolean isRewardValid() {
                        // Counts as valid only while the fragment is shown, visible and not paused
                        // per the base class isPause flag.
                        return !isHidden() && isVisible() && !isPause;
                    }

                    @Override
                    public ViewGroup getContainer() {
                        return adContainer;
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }

                    @Override
                    public void onReward() {

                    }

                    @Override
                    public void onAdDismiss() {
                        // Hides the slot again if the floating icon has become visible or the user
                        // is ad-free in the meantime.
                        ViewGroup group = getFloatingIconGroup(BookAssembleFragment.this);
                        if ((group != null && group.getVisibility() == View.VISIBLE) || UserSession.isAdFree()) {
                            adContainer.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAdLoaded(AdSession session) {

                    }

                    @Override
                    public void onRewardReady() {

                    }

                    @Override
                    public void onAdClose() {
                        adContainer.removeAllViews();
                    }

                    @Override
                    public void onAdExposed() {

                    }

                });
            }
            // The ad is attached only when the floating icon group is absent or not visible and
            // the user is not ad-free, so icon and ad never show together from this call.
            if ((floatingIconGroup == null || floatingIconGroup.getVisibility() != View.VISIBLE) && !UserSession.isAdFree()) {
                adContainer.setVisibility(View.VISIBLE);
                bottomAdLoader.attachActivity(activity);
            } else {
                adContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // showFloatingIconIfNeeded itself returns early while hidden, so for hidden == true this
        // call has no effect.
        if (getActivity() == null) {
            return;
        }
        if (!hidden) {
            reportChannelShow();
            loadBottomAd();
        }
        showFloatingIconIfNeeded();
    }

    @Override
    public void onLazyLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same order as onHiddenChanged: channel report, ad, then icon, which decides whether
        // iconExposed is already set when the ad check runs.
        if (!isHidden()) {
            reportChannelShow();
            loadBottomAd();
        }
        showFloatingIconIfNeeded();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle data = getArguments();
        if (data == null) {
            return;
        }

        channelId = data.getInt("id");
        if (channelId <= 0) {
            return;
        }

        TextView title = view.findViewById(R.id.book_assemble_title);
        String channelName = data.getString("title");
        if (!TextUtils.isEmpty(channelName)) {
            title.setText(channelName);
        }


        // The dialog is created only for a valid channel; otherwise it stays null and the show and
        // dismiss helpers do nothing.
        loadingDialog = new ProgressDialog(getActivity(), 0);
        showDialog();
        // The child fragment drives the loading dialog through these hooks and triggers
        // loadBottomAd through refreshCallback.
        BookStorePageAssembleTabFragment fra = BookStorePageAssembleTabFragment.Companion.newInstance(channelId, "30-14-1", 3);
        fra.setRefreshListener(refreshCallback);
        fra.setProDialogView(new ProDialogView() {
            @Override
            public void hideProDialog() {
                hideDialogFor(BookAssembleFragment.this);
            }

            @Override
            public void showProDialog() {
                showDialogFor(BookAssembleFragment.this);
            }
        });
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.book_assemble_fragment, fra);
        // commitAllowingStateLoss lets the add go through even after the host state has been
        // saved, accepting that it may not be restored.
        transaction.commitAllowingStateLoss();

        view.findViewById(R.id.book_assemble_search).setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                EventTracker.getInstance().track("44-1-1", "click", EventTracker.getInstance().buildParams(0, "30-14-1", new HashMap<>()));
                JsonUtil.openUrl(getActivity(), "evveza://bookStore/search/", "", "44-1-1");
            }
        });
        initFloatingIcons();

    }

    /**
     * Static wrappers let the anonymous ProDialogView reach the private dialog methods.
     */
    public static void showDialogFor(BookAssembleFragment fra) {
        fra.showDialog();
    }

    public static void hideDialogFor(BookAssembleFragment fra) {
        fra.dismissDialog();
    }

    private void showDialog() {
        // The isShowing check avoids scheduling a second show while one is already visible.
        if (null != loadingDialog && !loadingDialog.isShowing()) {
            loadingDialog.scheduleShow();
        }
    }

    private void dismissDialog() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void setInMainTab(boolean inMainTab) {
        this.inMainTab = inMainTab;
    }

    public static ViewGroup getFloatingIconGroup(BookAssembleFragment fra) {
        return fra.floatingIconGroup;
    }
}
