/*
 * Hosts the book classification screen: a header with a search icon, a banner pager, a scrollable
 * tab indicator over a ViewPager of BookClassifyPageFragment pages, a floating promotional icon,
 * and shared loading, no-content and no-network views. onViewCreated reads the arguments and finds
 * the views. It then calls initTabs, which wires the indicator and pager adapter to the shared
 * tabNames and pageFragments lists, and asks the presenter to load. The presenter answers through
 * showClassifyInfo or loadError; handleBean fills the banners, then showTabs builds one page per
 * tab, picks the starting tab and notifies navigator and adapter. onResume and onHiddenChanged
 * refresh the status bar, report page shows, forward visibility to the current page and retry a
 * failed load, while setLoading keeps the shared loading image up for at least 500 ms.
 */
package com.evveza.adreader.ui.main.bookclassify;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.evveza.adreader.view.AutoViewPager;
import com.evveza.adreader.view.MagicPageImageView;
import com.evveza.adreader.view.YYImageView;
import com.evveza.adreader.view.banner.BannerPager;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBasePageFragment;
import com.evveza.common.util.Util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import app.reader.base.report.stats.EventTracker;
import app.reader.base.report.stats.UserSession;
import app.reader.contract.ViewLifecycle;
import app.reader.contract.ProDialogView;
import app.reader.classify.BookClassifyPresenter;
import app.reader.classify.BookClassifyContract;
import app.reader.classify.banner.BookClassifyBannerAdapter;
import app.reader.classify.response.BookClassifyResponse;
import app.core.JsonUtil;
import app.reader.base.util.LoginGuard;
import app.reader.base.util.config.AdSwitchManager;
import app.reader.base.util.config.CashSignManager;
import app.core.base.util.image.ImageLoader;
import app.pager.indicator.ViewPagerBinder;
import app.bookstore.ui.indicator.ScaleTitleView;

public class BookClassifyFragment extends YYBasePageFragment implements BookClassifyContract.ClassifyView {


    /**
     * Argument keys written by newInstance; onViewCreated reads the trace, classify id and back
     * flag back from the same Bundle.
     */
    private static final String TITLE_KEY = "key_title";
    private static final String CLASSIFY_TRACE_KEY = "CLASSIFY_TRACE";
    private static final String CLASSIFY_ID_KEY = "CLASSIFY_ID";
    private static final String SUPPORT_BACK_KEY = "SUPPORT_BACK";


    /**
     * Set by the close button and checked first in showBanner, so once closed the floating icon is
     * not shown again for this fragment instance.
     */
    private boolean floatingClosed;
    private YYImageView floatingIcon;
    /**
     * Guards the image load and the group becoming visible so they happen only on the first
     * successful showBanner; later calls only refresh the icon.
     */
    private boolean bannerShown;
    private ViewGroup floatingIconGroup;

    private ViewLifecycle listener;
    /**
     * Either "43" or the incoming trace plus "_43", set in onViewCreated; passed to every page,
     * banner click and report.
     */
    private String trace = "";
    private String classifyId = "";
    private boolean supportBack;
    /**
     * Time the loading image had been visible, recomputed by setLoading(false) and read by
     * showNoContent to delay the no-network view.
     */
    public long loadingDuration;
    private ImageView loadingView;

    /**
     * Null until initTabs runs; showTabs calls notifyDataSetChanged on it, so tabs can only be
     * shown after initTabs.
     */
    private CommonNavigatorAdapter navigator = null;
    private TabPagerAdapter tabAdapter;
    /**
     * tabNames and pageFragments are index-aligned: position n in the indicator, the pager adapter
     * and the page list all refer to the same tab. Both the navigator and tabAdapter read these
     * lists directly rather than copies.
     */
    private final List<String> tabNames = new ArrayList<>();
    /**
     * Filled by initIcons with exactly three entries each, used as image titles when
     * CashSignManager is enabled.
     */
    private final List<Integer> normalIcons = new ArrayList<>();
    private final List<Integer> selectedIcons = new ArrayList<>();
    private final List<BookClassifyPageFragment> pageFragments = new ArrayList<>();
    private AutoViewPager viewPager;
    private MagicIndicator magicIndicator;
    private YYImageView searchView;
    private BannerPager bannerPager;
    private View noContentView;
    private View noNetView;
    /**
     * Index of the visible page; kept by showTabs and the page-change listener, and bounds-checked
     * against pageFragments before use because it is read before tabs exist.
     */
    private int currentIndex = 0;
    /**
     * -1 means no requested channel, so showTabs falls back to the tab whose defaultFlag is 1.
     */
    private int initialClassifyId = -1;
    /**
     * -1 until the first page show has been reported; reportPageShow does nothing while it is -1,
     * and later page changes overwrite it with the selected channel.
     */
    private int reportedChannelId = -1;
    private long loadingStartTime;
    private BookClassifyContract.Presenter presenter;

    @Override
    public int getResId() {
        return R.layout.module_fragment_book_classify_new;
    }

    /**
     * Retry from the empty state: hides the view, shows the loading image and reloads with the
     * same classifyId.
     */
    private void onNoContentClick(View view) {
        if (getActivity() == null) {
            return;
        }

        noContentView.setVisibility(View.GONE);
        setLoading(true);

        presenter.loadClassify(classifyId);
    }

    /**
     * Same retry path as the no-content view, started from the no-network view.
     */
    private void onNoNetClick(View view) {
        if (getActivity() == null) {
            return;
        }

        noNetView.setVisibility(View.GONE);
        setLoading(true);

        presenter.loadClassify(classifyId);
    }

    /**
     * Handed to every page as its active checker. It is true only while an activity exists and
     * this fragment is not hidden; when the host is a BaseActivity, its isRunning flag must also
     * be true.
     */
    private boolean isPageActive() {
        if (getActivity() == null) {
            return false;
        } else {
            boolean isRunning = true;

            if (getActivity() instanceof BaseActivity) {
                isRunning = ((BaseActivity) getActivity()).isRunning;
            }

            return !isHidden() && isRunning;
        }
    }

    /**
     * Builds the tab pages from a loaded list. It returns silently on a detached fragment or null
     * list, and an empty list goes to showNoContent.
     */
    private void showTabs(List<BookClassifyBean> tabList) {
		if(getActivity() == null) {
			return;
		}

        if (!isAttached) {
            return;
        }

        if (tabList == null) {
            return;
        }

        if (tabList.isEmpty()) {
            showNoContent();
            return;
        }

        noNetView.setVisibility(View.GONE);
        noContentView.setVisibility(View.GONE);

        // i counts the tab index: every path through the loop body increments it exactly once, so
        // the continue statements only skip the trailing increment.
        int selectedItem = -1;
        int i = 0;
        
        if (tabNames.size() > 0) {
            tabNames.clear();
        }

        for (BookClassifyBean tabInfoBean : tabList) {
            tabNames.add(tabInfoBean.title);
            // The page is created and added before the selection checks, so every tab gets a page
            // regardless of which one is selected.
            BookClassifyPageFragment bookClassifyPageFragment = BookClassifyPageFragment.newInstance(tabInfoBean.channelId, tabInfoBean.title, trace, supportBack);
            bookClassifyPageFragment.setActiveChecker(this::isPageActive);
            // Lets each page drive the single loading image owned by this fragment instead of its
            // own indicator.
            bookClassifyPageFragment.setProDialogView(new ProDialogView() {
                @Override
                public void showProDialog() {
                    setLoading(true);
                }

                @Override
                public void hideProDialog() {
                    setLoading(false);
                }
            });
            pageFragments.add(bookClassifyPageFragment);
            // Picks the first matching tab only. Example with initialClassifyId -1 and defaultFlag
            // values 0, 1, 1: tab 0 falls through, tab 1 sets selectedItem to 1, tab 2 sees
            // selectedItem already set, so 1 is kept.
            if (initialClassifyId != -1) {
                if (tabInfoBean.channelId == initialClassifyId) {
                    if (selectedItem == -1) {
                        selectedItem = i;
                    }
                    i++;
                    continue;
                } else if (selectedItem != -1){
                    i++;
                    continue;
                }
            } else {
                // initial classifyId is -1, use default classify id.
                if (tabInfoBean.defaultFlag == 1 && selectedItem == -1) {
                    selectedItem = i;
                    i++;
                    continue;
                } else if (selectedItem != -1) {
                    i++;
                    continue;
                }
            }

            i++;
        }

        // No requested or default tab found, so the first tab is shown.
        if (selectedItem == -1) {
            selectedItem = 0;
        }
        // Order matters: the navigator rebuilds its titles from tabNames and the adapter learns
        // the new count before the indicator and pager are moved to selectedItem without
        // animation.
        navigator.notifyDataSetChanged();
        viewPager.setDefaultItem(selectedItem);
        tabAdapter.notifyDataSetChanged();
        magicIndicator.onPageSelected(selectedItem);
        viewPager.setCurrentItem(selectedItem, false);
        currentIndex = selectedItem;
        // The starting page is told it is shown directly, and the first page show is reported here
        // if the page-change listener has not already done so.
        BookClassifyPageFragment fragment = pageFragments.get(selectedItem);
        fragment.onPageShow();
        if (reportedChannelId == -1) {
            reportedChannelId = fragment.channelId;
            reportPageShow();
        }
    }

    /**
     * Creates the fragment with its arguments in a Bundle so they survive fragment re-creation;
     * onViewCreated reads them back.
     */
    public static BookClassifyFragment newInstance(String classifyId, String trace, boolean supportBack, String title) {
        BookClassifyFragment bookClassifyFragment = new BookClassifyFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CLASSIFY_ID_KEY, classifyId);
        bundle.putString(CLASSIFY_TRACE_KEY, trace);
        bundle.putBoolean(SUPPORT_BACK_KEY, supportBack);
        bundle.putString(TITLE_KEY, title);
        bookClassifyFragment.setArguments(bundle);
        return bookClassifyFragment;
    }

    /**
     * Reports a show of the current channel; supportBack is sent as "1" when true and "2" when
     * false.
     */
    private void reportPageShow() {
        if (reportedChannelId == -1) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("channelId", "" + reportedChannelId);

        if (supportBack) {
            map.put("supportBack", "1");
        } else {
            map.put("supportBack", "2");
        }

        EventTracker.getInstance().track("30-2-8", "show", EventTracker.getInstance().buildParams(0, "", map));
    }

    /**
     * Builds the tabs through YYHandler's runOnUi; skipped when the activity is already gone.
     */
    private void onBeanLoaded(final List<BookClassifyBean> listBean) {
        if (getActivity() == null) {
            return;
        }

        YYHandler.getInstance().runOnUi(() -> showTabs(listBean));
    }

    /**
     * Reports a banner show with the given banner id and the screen trace.
     */
    private void reportBannerShow(int id) {
        EventTracker.getInstance().track("43-1-3", "show", EventTracker.getInstance().buildParams(id, trace, new HashMap<>()));
    }

    private void reportSearchShow() {
        if (searchView == null) {
            return;
        }

        searchView.reportShow("33-10-1", 0, trace, new HashMap<>());
    }

    /**
     * When visible, sets a light status bar. For a logged-in user it also calls listener.onCreate
     * once the listener reports inactive and LoginGuard.check with 2 passes. The cast assumes the
     * host activity is a BaseActivity.
     */
    private void updateStatusBar() {
        if (getActivity() == null) {
            return;
        }

        if (!isHidden()) {
            Util.App.setStatusBarLightMode(getActivity(), true);
        }

        if (!isHidden() && UserSession.isLoggedIn()) {
            if (listener != null && !listener.isActive() && LoginGuard.check((BaseActivity) getActivity(), 2)) {
                listener.onCreate();
            }
        }
    }

    /**
     * 初始化分类栏
     *
     */
    private void initTabs() {
        // Must run after magicIndicator and viewPager are found, since it attaches the navigator
        // and adapter to them.
        if (getActivity() == null) {
            return;
        }
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // With adjust mode off the titles keep their own widths and the bar can scroll instead of
        // splitting the width evenly.
        commonNavigator.setAdjustMode(false);
        navigator = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabNames.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // onDraw reads two private fields of LinePagerIndicator by reflection, a RectF and
                // a Paint. It gives the Paint a gradient shader from white to white across that
                // rectangle and draws a rounded rectangle with it. If either value is null it
                // draws through super.onDraw instead; reflection failures are printed and drawing
                // continues.
                LinePagerIndicator indicator = new LinePagerIndicator(context) {
                    @SuppressLint("DrawAllocation")
                    @Override
                    public void onDraw(Canvas canvas) {
                        try {
                            Field pField = LinePagerIndicator.class.getDeclaredField("p");
                            pField.setAccessible(true);
                            Field mField = LinePagerIndicator.class.getDeclaredField("m");
                            mField.setAccessible(true);
                            RectF pValue = (RectF) pField.get(this);
                            Paint mValue = (Paint) mField.get(this);
                            if (pValue != null && mValue != null) {
                                mValue.setShader(new LinearGradient(pValue.left, pValue.top, pValue.right,
                                        pValue.bottom, new int[]{getResources().getColor(R.color.color_white),
                                        getResources().getColor(R.color.color_white)}, null, Shader.TileMode.CLAMP));
                                RectF rectF = pValue;
                                canvas.drawRoundRect(rectF, getRoundRadius(), getRoundRadius(), mValue);
                            } else {
                                super.onDraw(canvas);
                            }
                        } catch (NoSuchFieldException | IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        super.onDraw(canvas);
                    }
                };
                // In exact mode the line uses the fixed 12 dp width rather than the title width;
                // with a 4 dp height and 2 dp radius the ends are fully rounded. The two
                // interpolators make the leading and trailing edges move at different speeds while
                // swiping.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(0);
                indicator.setLineWidth(JsonUtil.dpToPx(12));//宽度
                indicator.setLineHeight(JsonUtil.dpToPx(4));//高度
                indicator.setRoundRadius(JsonUtil.dpToPx(2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The image titles index normalIcons and selectedIcons, which hold three entries,
                // so this branch covers tab indices 0 to 2.
                if (CashSignManager.getInstance().isEnabled()) {
                    MagicPageImageView titleView = new MagicPageImageView(context, normalIcons.get(index), selectedIcons.get(index));
                    // A tap reports a click for that page's channel, then jumps to the page
                    // without animation.
                    titleView.setOnClickListener(v -> {
                        BookClassifyPageFragment bookClassifyPageFragment = pageFragments.get(index);
                        EventTracker.getInstance().track("43-1-1", "click",
                                EventTracker.getInstance().buildClickParams(bookClassifyPageFragment.channelId, trace, ""));
                        viewPager.setCurrentItem(index, false);
                    });
                    return titleView;
                } else {
                    ScaleTitleView simplePagerTitleView = new ScaleTitleView(context, 0.8f);
                    simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_FDEFEE));
                    simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_white));
                    simplePagerTitleView.setTextSize(20);
                    simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    simplePagerTitleView.setText(tabNames.get(index));
                    simplePagerTitleView.setGravity(Gravity.TOP);
                    // Same click report as the image titles, but here setCurrentItem(index) keeps
                    // the pager's default animated scroll.
                    simplePagerTitleView.setOnClickListener(v -> {
                        BookClassifyPageFragment bookClassifyPageFragment = pageFragments.get(index);
                        EventTracker.getInstance().track("43-1-1", "click",
                                EventTracker.getInstance().buildClickParams(bookClassifyPageFragment.channelId, trace, ""));
                        viewPager.setCurrentItem(index);
                    });
                    return simplePagerTitleView;
                }
            }
        };
        commonNavigator.setAdapter(navigator);
        magicIndicator.setNavigator(commonNavigator);

        // The adapter reads count, pages and titles through the listener, so notifyDataSetChanged
        // picks up whatever showTabs put in the shared lists.
        tabAdapter = new TabPagerAdapter(getChildFragmentManager(), new TabPageListener() {
            @Override
            public int getCount() {
                return tabNames.size();
            }

            @Override
            public Fragment getFragment(int position) {
                return pageFragments.get(position);
            }

            @Override
            public String getTitle(int position) {
                return tabNames.get(position);
            }
        });

        viewPager.setAdapter(tabAdapter);
        // Tracks the selected page. Only the first selection reports immediately; later ones just
        // record the channel so the next reportPageShow from onResume or onHiddenChanged reports
        // the page the user is on.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public int scrollState;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                BookClassifyPageFragment fragment = pageFragments.get(currentIndex);

                if (reportedChannelId == -1) {
                    reportedChannelId = fragment.channelId;
                    reportPageShow();
                } else {
                    reportedChannelId = fragment.channelId;
                }
            }
        });

        ViewPagerBinder.bind(magicIndicator, viewPager);
    }

    /**
     * Gives TabPagerAdapter its count, pages and titles without holding the lists itself.
     */
    public interface TabPageListener {
        int getCount();

        Fragment getFragment(int position);

        String getTitle(int position);
    }

    /**
     * As a FragmentPagerAdapter it asks getItem only when the FragmentManager has no fragment for
     * a position yet, so existing pages are reused across notifyDataSetChanged.
     */
    public static class TabPagerAdapter extends FragmentPagerAdapter {
        @NonNull
        private final TabPageListener tabPageListener;

        public TabPagerAdapter(FragmentManager fm, @NonNull TabPageListener tabPageListener) {
            super(fm);
            this.tabPageListener = tabPageListener;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return tabPageListener.getCount();
        }

        @NonNull
        @Override
        public Fragment getItem(int i) {
            return tabPageListener.getFragment(i);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabPageListener.getTitle(position);
        }
    }


    /**
     * Shows the floating icon. It returns when the fragment is hidden, the config or its item is
     * missing, the activity is gone, or the user closed the icon. A type 1 item reports a show on
     * every call; the image and visibility are set only once.
     */
    private void showBanner() {
        if (isHidden() || AdSwitchManager.getInstance().config == null ||
                AdSwitchManager.getInstance().config.item == null || getActivity() == null) {
            return;
        }


        if (floatingClosed) {
            return;
        }

        if (AdSwitchManager.getInstance().config.item.type == 1) {
            Map<String, String> map = new HashMap<>();
            map.put("pos", "4");
            EventTracker.getInstance().track("30-12-2", "show", EventTracker.getInstance().buildParams(0, "", map));
        }

        floatingIcon.refreshIcon();
        if (!bannerShown) {
            ImageLoader.load(getActivity(), AdSwitchManager.getInstance().config.item.imageUrl, floatingIcon);

            floatingIconGroup.setVisibility(View.VISIBLE);

            bannerShown = true;
        }

    }

    /**
     * Finds the floating icon, registers exposure reporting on it and its close button, and wires
     * both clicks. Runs last in onViewCreated, before onResume calls showBanner.
     */
    private void initViews() {
        floatingIconGroup = mRootView.findViewById(R.id.book_classify_floating_icon_group);

        floatingIcon = mRootView.findViewById(R.id.book_classify_floating_icon);
        floatingIcon.reportExposure("30-7-1", 3, "", new HashMap<>());
        floatingIcon.setOnClickListener(this::onFloatingIconClick);

        YYImageView floatingClose = mRootView.findViewById(R.id.book_classify_floating_close);
        floatingClose.reportExposure("30-7-2", 3, "", new HashMap<>());
        floatingClose.setOnClickListener((view) -> onFloatingCloseClick(floatingClose, view));
    }

    /**
     * Clears first so a re-created view does not double the lists; the normal and selected lists
     * must stay in the same order so index n maps to one tab.
     */
    private void initIcons() {
        normalIcons.clear();
        selectedIcons.clear();

        normalIcons.add(R.drawable.tab_img_men_nor);
        normalIcons.add(R.drawable.tab_img_wom_nor);
        normalIcons.add(R.drawable.tab_img_cb_nor);

        selectedIcons.add(R.drawable.tab_img_men_sel);
        selectedIcons.add(R.drawable.tab_img_wom_sel);
        selectedIcons.add(R.drawable.tab_img_cb_sel);
    }

    /**
     * Target of the delayed hide posted by setLoading.
     */
    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    // floating icon
    private void onFloatingIconClick(View view) {
        if (getActivity() == null) {
            return;
        }

        if (AdSwitchManager.getInstance().config == null ||
                AdSwitchManager.getInstance().config.item == null) {
            return;
        }


        String clickTrace = floatingIcon.getClickTrace();
        if (AdSwitchManager.getInstance().config.item.type != 1) {
            JsonUtil.openRoute(getActivity(), AdSwitchManager.getInstance().config.item.jumpUrl, "", clickTrace);
        }
    }


    /**
     * Marks the icon closed and hides its group; showBanner checks the flag on later calls.
     */
    private void onFloatingCloseClick(YYImageView view,View v) {
        floatingClosed = true;
        String clickTrace = view.getClickTrace();
        floatingIconGroup.setVisibility(View.GONE);
    }

    private void showNoNet() {
        noNetView.setVisibility(View.VISIBLE);
    }

    /**
     * Stops loading. If no tabs have been shown yet, it shows the no-network view after the
     * loading image has been up for 500 ms: after 200 ms of loading the view appears 300 ms later,
     * after 700 ms it appears at once.
     */
    private void showNoContent() {
        setLoading(false);
        if (tabNames.size() <= 0) {
            if (loadingDuration > 500) {
                noNetView.setVisibility(View.VISIBLE);
            } else {
                noNetView.postDelayed(this::showNoNet, 500 - loadingDuration);
            }
        }
    }

    /**
     * Banners are filled before tabs; the tab list is built through onBeanLoaded.
     */
    private void handleBean(BookClassifyResponse response) {
        showBanners(response.getBanList());
        onBeanLoaded(response.getClassifyList());
    }

    /**
     * Hides the banner pager for a null or empty list. Otherwise it installs a new adapter whose
     * clicks open the banner's jump URL with its name and the trace, and it reports the id of the
     * first banner.
     */
    private void showBanners(List<BookClassifyResponse.BookClassifyBanner> banners) {
        if (getActivity() == null || bannerPager == null) {
            return;
        }
        if (banners == null || banners.isEmpty()) {
            bannerPager.setVisibility(View.GONE);
            return;
        }
        BookClassifyBannerAdapter bannerAdapter = new BookClassifyBannerAdapter(getActivity(), banners);
        bannerAdapter.setListener((banner, position) -> {
            if (getActivity() != null) {
                JsonUtil.openJumpUrl(getActivity(), banner.getJumpUrl(), banner.getName(), trace);
            }
        });
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.setVisibility(View.VISIBLE);
        reportBannerShow(banners.get(0).getId());
    }

    /**
     * Opens the search route with the click trace supplied by the search view.
     */
    private void onSearchClick(View view, String clickTrace) {
        if (getActivity() == null) {
            return;
        }

        JsonUtil.openRoute(getActivity(), "evveza://bookStore/search/", "", clickTrace);
    }

    /**
     * Optional; used only by updateStatusBar, which skips it when null.
     */
    public void setListener(ViewLifecycle listener) {
        this.listener = listener;
    }


    @Override
    public void setPresenter(BookClassifyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Ignored before the loading view exists. Showing records the start time. Hiding keeps the
     * image visible for at least 500 ms: shown at 1000 and hidden at 1300 gives 300, so the hide
     * is posted 200 ms later. Because the start time is shared, a second show from a page restarts
     * the measured interval.
     */
    public void setLoading(boolean active) {
        if (loadingView == null) {
            return;
        }
        if (active) {
            loadingStartTime = SystemClock.elapsedRealtime();
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingDuration = SystemClock.elapsedRealtime() - loadingStartTime;

            if (loadingDuration > 500) {
                loadingView.setVisibility(View.GONE);
            } else {
                loadingView.postDelayed(this::hideLoading, 500 - loadingDuration);
            }
        }
    }

    /**
     * Presenter success callback; dropped if the activity is gone or the fragment is not attached.
     * Handling goes through runOnUi because it touches views.
     */
    @Override
    public void showClassifyInfo(BookClassifyResponse response) {
        if (getActivity() == null) {
            return;
        }

        if (!isAttached) {
            return;
        }

        YYHandler.getInstance().runOnUi(() -> handleBean(response));
    }

    /**
     * Any failure, whatever its code and message, takes the showNoContent path.
     */
    @Override
    public void loadError(int code, String msg) {
        if (getActivity() == null) {
            return;
        }

        YYHandler.getInstance().runOnUi(() -> showNoContent());
    }

    /**
     * Loading is started in onViewCreated instead, so nothing is done here.
     */
    @Override
    public void onLazyLoad() {

    }

    /**
     * On show it refreshes the status bar, reports the page and forwards visibility to the current
     * page. It also reloads when the no-network view is up and the network is connected. On hide
     * it tells the current page. showBanner runs in both cases and itself returns while hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            updateStatusBar();
            reportPageShow();
            if (pageFragments.size() > currentIndex) {
                BookClassifyPageFragment bookClassifyPageFragment = pageFragments.get(currentIndex);
                bookClassifyPageFragment.onParentVisible();
                bookClassifyPageFragment.onPageShow();
            }

            if (noNetView != null && noNetView.getVisibility() == View.VISIBLE && Util.Network.isConnected()) {
                noNetView.setVisibility(View.GONE);
                setLoading(true);

                presenter.loadClassify(classifyId);
            }
        } else {
            if (pageFragments.size() > currentIndex) {
                pageFragments.get(currentIndex).onParentHidden();
            }
        }

        showBanner();
    }

    /**
     * Forwards visibility to the current page even while hidden, but only reports the page show
     * when not hidden; the size check covers resumes before any tabs are loaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateStatusBar();

        showBanner();

        if (!isHidden()) {
            reportPageShow();
        }

        if (pageFragments.size() > currentIndex) {
            BookClassifyPageFragment bookClassifyPageFragment = pageFragments.get(currentIndex);
            bookClassifyPageFragment.onParentVisible();
            bookClassifyPageFragment.onPageShow();
        }
    }

    /**
     * Setup order: presenter, arguments, views, tabs, loading request, floating icon.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        if (getActivity() == null) {
            return;
        }

        // The presenter is given this view; the loadClassify call below relies on setPresenter
        // having been called by then, since that is the only assignment of the presenter field.
        new BookClassifyPresenter(this);

        // Example: an incoming trace "12" gives "12_43"; a null or empty one leaves "43".
        trace = "43";
        Bundle arg = getArguments();
        if (arg != null) {
            String t = arg.getString(CLASSIFY_TRACE_KEY);
            if (!TextUtils.isEmpty(t)) {
                trace = t + "_43";
            }
            // The classify id is passed to the presenter as read, including null when the key is
            // absent.
            classifyId = arg.getString(CLASSIFY_ID_KEY);
            supportBack = arg.getBoolean(SUPPORT_BACK_KEY);
        }

        // The lists belong to the fragment instance, so they are cleared when the view is
        // re-created to avoid mixing old tabs with new ones.
        tabNames.clear();
        pageFragments.clear();
        initIcons();

        loadingView = mRootView.findViewById(R.id.loading_img);
        ImageLoader.loadResource(getActivity(), R.drawable.page_loading, loadingView);

        viewPager = mRootView.findViewById(R.id.book_classify_view_pager);

        searchView = mRootView.findViewById(R.id.book_classify_search);
        bannerPager = mRootView.findViewById(R.id.book_classify_banner_pager);

        magicIndicator = mRootView.findViewById(R.id.book_classify_magic_indicator);
        View headBg = mRootView.findViewById(R.id.head_bg_v);
        ViewGroup.LayoutParams layoutParams = headBg.getLayoutParams();
        // The header background is forced to 200 dp high; the new params are applied after the
        // indicator layout change below.
        layoutParams.height = Util.Size.dp2px(200);
        searchView.setImageResource(R.drawable.vector_book_shelf_search);
        headBg.setBackgroundResource(R.mipmap.icon_tab_fragment_top_bg);
        // Without a back button the indicator moves to the parent's start edge with a 16 dp
        // margin.
        if (!supportBack) {
            RelativeLayout.LayoutParams magicIndicatorLayoutParams = (RelativeLayout.LayoutParams) magicIndicator.getLayoutParams();
            magicIndicatorLayoutParams.setMarginStart(Util.Size.dp2px(16));
            magicIndicatorLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            magicIndicator.setLayoutParams(magicIndicatorLayoutParams);
        }
        headBg.setLayoutParams(layoutParams);

        searchView.reportShow("43-1-2", 0, trace, new HashMap<>());

        searchView.setOnClickListener((view2, clickTrace) -> onSearchClick(view2, clickTrace));
        noContentView = mRootView.findViewById(R.id.view_no_content_layout);
        noContentView.setOnClickListener(this::onNoContentClick);

        noNetView = mRootView.findViewById(R.id.view_no_net_layout);
        noNetView.setOnClickListener(this::onNoNetClick);

        // Must come after the pager and indicator are found and before any tab list can arrive.
        initTabs();

        // The loading image is shown before the request so setLoading(false) in showNoContent or
        // from a page measures the full load time.
        setLoading(true);
        presenter.loadClassify(classifyId);

        initViews();

    }


}
