/*
 * Shows a row of rank titles over a swipeable pager, with one SecondTagFragment page for each
 * top-nav entry of a rank config. The config is either stored ahead of time through setConfig or
 * requested from BookRankListPresenter on lazy load. showConfigData passes it to dispatchConfig,
 * which posts populateTabs to the UI thread; populateTabs fills the shared titles and fragments
 * lists and then notifies the indicator adapter and the pager adapter. setupTabs must run before
 * populateTabs, because populateTabs uses the adapters, pager and indicator that setupTabs
 * creates. A null config list or a load error shows the no-content or no-network view, and tapping
 * that view reloads; "show" and "click" analytics events are sent per tab.
 */
package com.evveza.adreader.ui.main.rankList.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.bookVault.BookVaultRankListBean;
import com.evveza.adreader.view.AutoViewPager;
import com.evveza.common.YYHandler;
import com.evveza.common.base.BasePageFragment;
import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import app.reader.core.stats.event.EventTracker;
import app.reader.rank.RankContract;
import app.reader.rank.BookRankListPresenter;
import app.reader.rank.model.RankConfigBean;
import app.reader.rank.model.RankDetailInfo;
import app.reader.rank.model.RankTabBean;
import app.core.JsonUtil;
import app.core.RaffleDialogManager;
import app.reader.dialog.ProgressDialog;
import app.pager.indicator.ViewPagerBinder;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class TopTabFragment extends BasePageFragment implements RankContract.View2 {
    private static final String TAG = "TopTabFragment";
    /**
     * Read from the arguments in onCreate; while it is 0 or less, createRankTab returns null for
     * every tab.
     */
    private int classifyId = 0;
    private int rankId = 0;
    private View noContentView;
    private View noNetView;
    private ProgressDialog loadingDialog;
    private MagicIndicator magicIndicator;
    public String sourceId = "";
    private AutoViewPager viewPager;
    private CommonNavigatorAdapter navigatorAdapter = null;
    /**
     * fragments and titles stay index-aligned because both adapters read them by position; they
     * are filled together in populateTabs and cleared together in onViewCreated.
     */
    private final List<SecondTagFragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    /**
     * Position of the selected page, set by onPageSelected; the drag listener compares it with the
     * scroll position to tell direction, and refreshCurrentPage uses it.
     */
    private int currentIndex = 0;
    private TabPagerAdapter pagerAdapter;
    private BookRankListPresenter presenter;
    private View rootView;
    /**
     * Null or empty means no config is loaded yet: onLazyLoad only requests data then, and
     * onViewCreated rebuilds the tabs from it when it has entries.
     */
    private List<RankConfigBean.RankTopNavBean> topNavList;
    private List<RankConfigBean.RankBookBean> bookList;
    /**
     * Kept so setupTabs can remove the listener of a previous view before adding a new one, so the
     * pager never gets two listeners.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Copies the entry's id, title, sortType and type together with this fragment's classifyId
     * into a RankTabBean; the null returned for a missing entry or a non-positive classifyId is
     * passed on to setRankListInfo as is.
     */
    private RankTabBean createRankTab(RankConfigBean.RankTopNavBean topNavListBean) {
        if (classifyId <= 0) return null;
        if (topNavListBean == null) return null;
        RankTabBean bean = new RankTabBean();
        bean.classifyId = classifyId;
        bean.id = topNavListBean.id;
        bean.title = topNavListBean.title;
        bean.sortType = topNavListBean.sortType;
        bean.type = topNavListBean.type;
        return bean;
    }

    /**
     * Hides both empty-state views, creates the presenter if needed and requests the config; the
     * result comes back through showConfigData or showConfigError.
     */
    private void loadData() {
        if (noContentView != null && noNetView != null) {
            noContentView.setVisibility(View.GONE);
            noNetView.setVisibility(View.GONE);
        }
        if (presenter == null) {
            presenter = new BookRankListPresenter(this);
        }
        presenter.loadConfigData(classifyId, rankId);
    }

    /**
     * Runs when no tabs can be built. It dismisses the loading dialog and picks the empty view by
     * current connectivity: connected shows no-content, offline shows no-network. The attach check
     * matters because it can run from a posted UI callback.
     */
    private void showNetworkState() {
        if (getActivity() == null || !this.isAttached) {
            return;
        }
        requestFinish();
        if (Util.Network.isConnected()) {
            noContentView.setVisibility(View.VISIBLE);
            noNetView.setVisibility(View.GONE);
        } else {
            noContentView.setVisibility(View.GONE);
            noNetView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Retry from the no-content view: a new progress dialog is shown, which requestFinish
     * dismisses once a result or error arrives.
     */
    private void onNoContentClick(View v) {
        if (getActivity() == null) {
            return;
        }
        noContentView.setVisibility(View.GONE);
        loadingDialog = new ProgressDialog(getActivity(), 0);
        loadingDialog.scheduleShow();
        loadData();
    }

    /**
     * Same retry path as onNoContentClick, started from the no-network view.
     */
    private void onNoNetClick(View v) {
        if (getActivity() == null) {
            return;
        }
        noNetView.setVisibility(View.GONE);
        loadingDialog = new ProgressDialog(getActivity(), 0);
        loadingDialog.scheduleShow();
        loadData();
    }

    /**
     * Title view whose size follows how far it has entered or left the selected state.
     */
    public static class ScaleTransitionPagerTitleView extends SimplePagerTitleView {
        private final float scale = 1f;

        public ScaleTransitionPagerTitleView(Context context) {
            super(context);
        }

        @Override
        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
            super.onEnter(index, totalCount, enterPercent, leftToRight);
            // sx = 1 + (scale − 1) × percent; with scale fixed at 1f this is 1 for any percent, so
            // titles keep their normal size.
            float sx = 1f + (scale - 1f) * enterPercent;
            setScaleX(sx);
            setScaleY(sx);
        }

        @Override
        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            super.onLeave(index, totalCount, leavePercent, leftToRight);
            float sx = 1f + (scale - 1f) * leavePercent;
            setScaleX(sx);
            setScaleY(sx);
        }
    }

    /**
     * Appends one title and one page per nav entry, in list order, without clearing first;
     * onViewCreated clears both lists before this can run for a new view. A null list shows the
     * empty state, while an empty list hides the no-content view and builds no tabs.
     */
    private void populateTabs(List<RankConfigBean.RankTopNavBean> topNavList) {
        if (getActivity() == null || !this.isAttached) {
            return;
        }
        requestFinish();
        if (topNavList == null) {
            showNetworkState();
            return;
        }
        noContentView.setVisibility(View.GONE);
        for (RankConfigBean.RankTopNavBean tab : topNavList) {
            titles.add(tab.title);
            SecondTagFragment page = SecondTagFragment.newInstance(tab.id, sourceId, tab.type);
            page.setRankListInfo(tab.books, tab.id, createRankTab(tab));
            fragments.add(page);
            // Sends a "show" event per tab only when reporting is already on; setReportEnabled
            // sends the same events when reporting is switched on later.
            if (reportEnabled) {
                HashMap<String, String> ext2 = new HashMap<String, String>() {
                    {
                        put("type", tab.type + "");
                    }
                };
                EventTracker.getInstance().trackEvent("44-1-3", "show", EventTracker.getInstance().buildParams(tab.id, sourceId, ext2));
            }
        }

        // Both adapters are notified before moving the indicator and pager to the first page, so
        // position 0 exists when it is selected.
        navigatorAdapter.notifyDataSetChanged();
        viewPager.setDefaultItem(0);
        pagerAdapter.notifyDataSetChanged();

        magicIndicator.onPageSelected(0);
        viewPager.setCurrentItem(0, false);

        // Set directly instead of waiting for onPageSelected, which ViewPager does not fire when
        // the current item stays the same. selectTab with isClick false turns on exposure for page
        // 0 without a click event.
        currentIndex = 0;
        selectTab(0, false);
    }

    @Override
    public void showConfigData(RankConfigBean configBean) {
        // A null config is dropped with no empty view and no dialog dismissal. Keeping topNavList
        // stops onLazyLoad from reloading and lets a rebuilt view reuse it.
        if (configBean == null) return;
        topNavList = configBean.topNavList;
        dispatchConfig(topNavList, configBean.bookList);
    }

    @Override
    public void showConfigError(boolean isConnection, int code, String message) {
        // Skipped when the activity is gone or finishing; otherwise the empty state is shown on
        // the UI thread.
        if (getActivity() == null || getActivity().isFinishing()) return;
        YYHandler.getInstance().runOnUi(() -> {
            showNetworkState();
        });
    }

    /**
     * The argument keys here must match the ones read in onCreate, including the "classifyID"
     * spelling.
     */
    public static TopTabFragment newInstance(int classifyId, int rankId, String sourceId) {
        Bundle args = new Bundle();
        args.putInt("classifyID", classifyId);
        args.putInt("rankId", rankId);
        args.putString("sourceId", sourceId);
        TopTabFragment fragment = new TopTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Moves tab building onto the UI thread through YYHandler; only topNavList is used to build
     * the pages.
     */
    private void dispatchConfig(List<RankConfigBean.RankTopNavBean> topNavList, List<RankConfigBean.RankBookBean> rankBooks) {
        if (getActivity() == null) return;
        YYHandler.getInstance().runOnUi(() -> {
            populateTabs(topNavList);
        });
    }

    private void requestFinish() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Turns on exposure for the selected page and turns it off for every other page; an index past
     * the end changes nothing. With isClick, a "click" event is sent using the page's current
     * channel id and the nav entry's type, but only when topNavList has an entry at that index.
     */
    private void selectTab(int selectedIndex, boolean isClick) {
        if (fragments.size() <= selectedIndex) return;
        for (int i = 0; i < fragments.size(); i++) {
            if (i == selectedIndex) {
                fragments.get(i).setExposureEnabled(true);
                if (isClick) {
                    if (topNavList != null && topNavList.size() > i) {
                        // Copied into an effectively final local so the anonymous map initializer
                        // can read it.
                        int index = i;
                        HashMap<String, String> ext2 = new HashMap<String, String>() {
                            {
                                put("type", topNavList.get(index).type + "");
                            }
                        };
                        EventTracker.getInstance().trackEvent("44-1-3", "click", EventTracker.getInstance().buildParams(fragments.get(i).getCurrentChannelId(), sourceId, ext2));
                    }
                }
            } else {
                fragments.get(i).setExposureEnabled(false);
            }
        }
    }

    /**
     * The other View2 callbacks are left empty; this fragment only reacts to config results.
     */
    @Override
    public void showSecondPage(RankDetailInfo bookListSecondPage) {

    }

    @Override
    public void showSecondPageError(boolean isConnection, int code, String message) {

    }

    @Override
    public void showRankListError(boolean isConnection, int code, String message) {

    }

    @Override
    public void showRankList(List<BookVaultRankListBean> rankList, boolean isRefresh) {

    }

    /**
     * The navigator and pager adapters read titles and fragments on demand, so populateTabs only
     * needs to fill the lists and notify.
     */
    private void setupTabs() {
        if (getActivity() == null) return;
        magicIndicator = rootView.findViewById(R.id.magic_indicator_tag);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(false);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setYOffset(0.1f);
                indicator.setLineWidth(JsonUtil.dpToPx(context, 15.0f));
                indicator.setRoundRadius(JsonUtil.dpToPx(context, 2.0f));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setColors(getResources().getColor(R.color.color_theme));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.black333));
                titleView.setSelectedColor(getResources().getColor(R.color.topTextColor));
                titleView.setTextSize(14.0f);
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                titleView.setText(titles.get(index));
                titleView.setGravity(Gravity.TOP);
                // Moving the pager fires onPageSelected, which sends the click event.
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return titleView;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), new TabPageProvider() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public Fragment getPageFragment(int index) {
                return fragments.get(index);
            }

            @Override
            public String getPageTitleText(int index) {
                return titles.get(index);
            }
        });
        viewPager.setAdapter(pagerAdapter);
        // On a rebuilt view the old listener is removed first, so a page change is handled once.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
            public int scrollState = 0;

            @Override
            public void onPageScrollStateChanged(int state) {
                this.scrollState = state;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only while the user is dragging (state 1). Moving back, the page at position
                // shows its progress dialog while offset is at most 0.4 and closes it beyond. For
                // example, dragging from page 2 toward page 1 gives position 1: offset 0.3 shows
                // the dialog on page 1, and offset 0.7 closes it. Moving forward, page position+1
                // shows its dialog once offset reaches 0.6.
                if (scrollState == 1) {
                    if (currentIndex > position) {
                        if (positionOffset <= 0.4f) {
                            fragments.get(position).showProgressDialog();
                        } else {
                            fragments.get(position).closeProgressDlg();
                        }
                    } else {
                        if (position + 1 < fragments.size()) {
                            if (positionOffset >= 0.6f) {
                                fragments.get(position + 1).showProgressDialog();
                            } else {
                                fragments.get(position + 1).closeProgressDlg();
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Any selection, swipe or title tap, goes through selectTab with isClick true, so
                // both send a "click" event.
                currentIndex = position;
                fragments.get(currentIndex).showProgressDialog();
                selectTab(currentIndex, true);
            }
        });

        // Links the indicator to the pager's scroll and selection callbacks.
        ViewPagerBinder.bind(magicIndicator, viewPager);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            classifyId = bundle.getInt("classifyID");
            rankId = bundle.getInt("rankId");
            sourceId = bundle.getString("sourceId");
            sourceId = EventTracker.getInstance().appendTrace(sourceId, "44-1-2", classifyId + "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is reused when the view is recreated; it is first detached from its
        // old parent, since a view can have only one parent.
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(getResId(), null);
        }
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (getActivity() == null) {
            return;
        }
        RaffleDialogManager.getInstance().showRaffleDelayed(getActivity(), 50L);
    }

    @Override
    public void onLazyLoad() {
        if (topNavList == null || topNavList.size() == 0) {
            loadData();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new BookRankListPresenter(this);
        if (!fragments.isEmpty()) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            for (SecondTagFragment page : fragments) {
                transaction.remove(page);
            }
            transaction.commitNowAllowingStateLoss();
        }
        titles.clear();
        fragments.clear();
        viewPager = rootView.findViewById(R.id.book_store_view_pager_tag);
        noContentView = rootView.findViewById(R.id.view_no_content_layout);
        noContentView.setOnClickListener(this::onNoContentClick);
        noNetView = rootView.findViewById(R.id.view_no_net_layout);
        noNetView.setOnClickListener(this::onNoNetClick);
        setupTabs();
        if (topNavList != null && topNavList.size() > 0) {
            dispatchConfig(topNavList, bookList);
        }
    }

    /**
     * Forwards to the selected page; does nothing when no pages have been built.
     */
    public void refreshCurrentPage() {
        if (fragments.size() > 0) {
            fragments.get(currentIndex).refreshPageItemFragment();
        }
    }

    /**
     * Controls the "show" events sent in populateTabs and setReportEnabled.
     */
    private boolean reportEnabled = false;

    /**
     * Each call with true and a loaded config sends one "show" event per tab, so repeated calls
     * send the events again.
     */
    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
        if (topNavList != null) {
            for (RankConfigBean.RankTopNavBean tab : topNavList) {
                if (this.reportEnabled) {
                    HashMap<String, String> ext2 = new HashMap<String, String>() {
                        {
                            put("type", tab.type + "");
                        }
                    };
                    EventTracker.getInstance().trackEvent("44-1-3", "show", EventTracker.getInstance().buildParams(tab.id, sourceId, ext2));
                }
            }
        }
    }

    public int getClassifyId() {
        return classifyId;
    }

    public int getResId() {
        return R.layout.rank_list_fragment_tag;
    }

    /**
     * Only stores the lists; tabs are built from them in the next onViewCreated, and onLazyLoad
     * skips loading while topNavList has entries.
     */
    public void setConfig(List<RankConfigBean.RankTopNavBean> topNavList, List<RankConfigBean.RankBookBean> bookList) {
        this.topNavList = topNavList;
        this.bookList = bookList;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * Lets TabPagerAdapter read pages and titles without holding the fragment's lists itself.
     */
    public interface TabPageProvider {
        int getCount();

        Fragment getPageFragment(int index);

        String getPageTitleText(int index);
    }

    /**
     * Pages, count and titles all come from the provider; FragmentPagerAdapter calls getItem only
     * for positions that have no fragment in the manager yet.
     */
    public static class TabPagerAdapter extends FragmentPagerAdapter {
        private final TabPageProvider provider;

        public TabPagerAdapter(FragmentManager fm, @NonNull TabPageProvider provider) {
            super(fm);
            this.provider = provider;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return provider.getPageFragment(position);
        }

        @Override
        public int getCount() {
            return provider.getCount();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return provider.getPageTitleText(position);
        }
    }
}
