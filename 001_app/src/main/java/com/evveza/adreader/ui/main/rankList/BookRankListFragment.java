/*
 * Builds a ranked-list screen: a tab strip over a pager of TopTabFragment pages, with one page per
 * tab in a config that BookRankListPresenter loads. onCreate reads the launch arguments.
 * onViewCreated wires the views, the tab navigator and the pager adapter, then asks the presenter
 * for the config. A successful reply is posted to the UI thread, where applyRankConfig fills the
 * tab lists, refreshes both adapters and selects the default tab. The navigator adapter and the
 * pager adapter both read the same index-aligned lists (titles, fragments and the two icon lists),
 * so they must be filled together. A failed load shows a no-content or no-network view, and
 * tapping that view reloads behind a progress dialog; a floating icon driven by AdSwitchManager's
 * config and several show/click events sit alongside.
 */
package com.evveza.adreader.ui.main.rankList;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.bookVault.BookVaultRankListBean;
import com.evveza.adreader.ui.main.rankList.fragment.TopTabFragment;
import com.evveza.adreader.view.AutoViewPager;
import com.evveza.adreader.view.MagicPageImageView;
import com.evveza.adreader.view.YYImageView;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBasePageFragment;
import com.evveza.common.util.Util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import app.shared.core.analytics.event.EventTracker;
import app.shared.core.analytics.event.UserSession;
import app.shared.core.module.config.floating.FloatConfigBean;
import app.reader.contract.ViewLifecycle;
import app.reader.rank.BookRankListPresenter;
import app.reader.rank.RankContract;
import app.reader.rank.model.RankConfigBean;
import app.reader.rank.model.RankDetailInfo;
import app.core.JsonUtil;
import app.shared.core.util.manager.AdSwitchManager;
import app.shared.core.util.manager.CashSignManager;
import app.reader.ad.util.image.ImageLoader;
import app.shared.core.util.PopupChecker;
import app.core.RaffleDialogManager;
import app.reader.dialog.ProgressDialog;
import app.pager.indicator.ViewPagerBinder;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BookRankListFragment extends YYBasePageFragment implements RankContract.View2 {
    private static final String SUPPORT_BACK_KEY = "SUPPORT_BACK";
    private static String TAG = BookRankListFragment.class.getSimpleName();
    private View noContentView;
    private View noNetView;
    private boolean supportBack = false;//是否显示返回按钮
    private AutoViewPager viewPager;
    private MagicIndicator magicIndicator;
    private TabPagerAdapter pagerAdapter;
    private ProgressDialog loadingDialog;
    private BookRankListPresenter presenter;
    /**
     * Set in onViewCreated to "44", or to sourceId + "_44" when a source id was given; the search
     * trace and every TopTabFragment receive it.
     */
    private String statId = "";
    //来源id
    public String sourceId = "";
    private CommonNavigatorAdapter navigatorAdapter = null;
    /**
     * Same index as titles: applyRankConfig appends one title and one fragment per config tab, so
     * position i in the pager and the navigator refer to the same tab.
     */
    private final List<TopTabFragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private final List<Integer> normalIcons = new ArrayList<>();
    private final List<Integer> selectedIcons = new ArrayList<>();
    /**
     * Only written (by page selection and applyRankConfig); no code here reads it back.
     */
    private int currentPosition = 0;
    private int classifyId = 0, rankId = 0;
    /**
     * -1 means no tab has been selected yet, and reportPageShow stays silent until
     * selectTabFromPager sets a real classify id.
     */
    private int currentClassifyId = -1;
    private ViewGroup floatingIconGroup;
    private YYImageView floatingIcon;
    private ViewLifecycle navListener;
    /**
     * Set once the floating icon has been shown, and never reset. Closing the icon therefore keeps
     * it hidden for the life of this instance, even on later resumes.
     */
    private boolean floatingShown;

    public BookRankListFragment() {
        // Required empty public constructor
    }

    /**
     * The bundle keys must match the ones onCreate reads, including the "classifyID" spelling.
     * Tabs whose classify id equals classifyId are later given rankId, and all other tabs get 0.
     */
    public static BookRankListFragment newInstance(boolean supportBack, int classifyId, int rankId ,String sourceId) {
        BookRankListFragment fragment = new BookRankListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(SUPPORT_BACK_KEY, supportBack);
        bundle.putInt("classifyID",classifyId);
        bundle.putInt("rankId",rankId);
        bundle.putString("sourceId",sourceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setNavigationListener(ViewLifecycle viewLifecycle) {
        this.navListener = viewLifecycle;
    }

    @Override
    public int getResId() {
        return R.layout.rank_list_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null) {
            supportBack = bundle.getBoolean(SUPPORT_BACK_KEY);
            classifyId = bundle.getInt("classifyID",0);
            rankId = bundle.getInt("rankId");
            // getString returns null when the key is absent; onViewCreated checks the value with
            // TextUtils.isEmpty, which accepts null.
            sourceId = bundle.getString("sourceId");
        }
    }

    /**
     * Runs on both hide and show. The raffle call is made either way, while refreshOnVisible and
     * showFloatingIcon do nothing while the fragment is hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (getActivity() == null) {
            return;
        }
        RaffleDialogManager.getInstance().showRaffleDelayed(getActivity(), 50L);
        refreshOnVisible();
        showFloatingIcon();

        if (!hidden) {
            reportPageShow();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshOnVisible();
        showFloatingIcon();

        if (!isHidden()) {
            reportPageShow();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new BookRankListPresenter(this);

        // The lists belong to the fragment instance and outlive its view, so they are cleared
        // whenever the view is rebuilt; without this, a second config load would append duplicate
        // tabs.
        titles.clear();
        fragments.clear();
        statId = "44";
        if (!TextUtils.isEmpty(sourceId)) {
            statId = sourceId + "_44";
        }

        View back = mRootView.findViewById(R.id.book_vault_back);
        back.setVisibility(View.GONE);
        if (supportBack) {
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(this::onBackClick);
        }

        // Icons must be in place before initTabs, because the navigator's title views index into
        // these lists.
        initTabIcons(); // 选中，非选中底图的数据
        viewPager = mRootView.findViewById(R.id.book_store_view_pager_1);
        viewPager.setScrollable(false);

        YYImageView search = mRootView.findViewById(R.id.book_store_search_1);
        search.initSourceTrace("44-1-1", 0, statId, new HashMap<>());
        search.setOnClickListener(this::onSearchSubmit);

        noContentView = mRootView.findViewById(R.id.view_no_content_layout);
        noContentView.setOnClickListener(this::onNoContentClick);
        noNetView = mRootView.findViewById(R.id.view_no_net_layout);
        noNetView.setOnClickListener(this::onNoNetClick);

        // initTabs must run before loadConfigData: applyRankConfig uses navigatorAdapter,
        // pagerAdapter and magicIndicator, which are created here.
        initTabs();
        initFloatingIcons();

        presenter.loadConfigData(classifyId, rankId);
    }

    @Override
    public void showConfigData(RankConfigBean bean) {
        applyConfig(bean);
    }

    @Override
    public void showSecondPageError(boolean isConnection, int errorCode, String errorMsg) {
    }

    @Override
    public void showRankListError(boolean isConnection, int errorCode, String errorMsg) {

    }

    @Override
    public void showConfigError(boolean isConnection, int errorCode, String errorMsg) {
        // Ignores errors that arrive after the activity is gone or finishing, before any view work
        // is posted.
        if (getActivity() == null || getActivity().isFinishing()) return;
        YYHandler.getInstance().runOnUi(() -> {
            showNetworkState();
        });
    }

    @Override
    public void showRankList(List<BookVaultRankListBean> data, boolean hasNextPage) {

    }

    /**
     * Dismisses any retry dialog, then shows exactly one of the two error views: no-content when
     * the device reports a connection, no-network otherwise.
     */
    private void showNetworkState() {
        requestFinish();
        if (Util.Network.isConnected()) {
            noContentView.setVisibility(View.VISIBLE);
            noNetView.setVisibility(View.GONE);
        } else {
            noContentView.setVisibility(View.GONE);
            noNetView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSecondPage(RankDetailInfo info) {

    }

    @Override
    public void onLazyLoad() {

    }

    /**
     * When visible, sets a light status bar. It then starts the navigation listener (by calling
     * its onCreate) only if the fragment is visible, UserSession is active, a listener is set and
     * not yet active, and PopupChecker allows it for this activity.
     */
    private void refreshOnVisible() {
        if (getActivity() == null) return;
        if (!isHidden())
            Util.App.setStatusBarLightMode(getActivity(), true);
        if (!isHidden() && UserSession.isActive() && navListener != null && !navListener.isActive())
            if (PopupChecker.canShow((BaseActivity) getActivity(), 2)) {
                navListener.onCreate();
            }
    }

    /**
     * Both adapters report titles.size() at call time, so the strip and the pager start empty and
     * fill once applyRankConfig notifies them. With supportBack, the indicator is centred
     * horizontally to leave room for the back button.
     */
    private void initTabs() {
        if (getActivity() == null) return;
        magicIndicator = mRootView.findViewById(R.id.magic_indicator_1);
        if (supportBack) {
            RelativeLayout.LayoutParams wrapp = (RelativeLayout.LayoutParams) magicIndicator.getLayoutParams();
            wrapp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            magicIndicator.setLayoutParams(wrapp);
        }
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // The guard checks both icon lists, so only the first three tabs can be icon tabs:
                // with five config tabs in icon mode, tabs 0 to 2 show icons and tabs 3 and 4 fall
                // back to text titles.
                if (CashSignManager.getInstance().isIconTabEnabled() && index < normalIcons.size() && index < selectedIcons.size()) {
                    // In icon mode each tab with an icon pair takes normalIcons and selectedIcons by position, so
                    // the order of the three icon pairs must match the tab order of the config.
                    MagicPageImageView imageView = new MagicPageImageView(context, normalIcons.get(index), selectedIcons.get(index));
                    imageView.setOnClickListener(v -> selectIconItem(index, v));
                    return imageView;
                } else {
                    ScaleTransitionPagerTitleView tab = new ScaleTransitionPagerTitleView(context);
                    // Text tabs start bold; ScaleTransitionPagerTitleView switches each one
                    // between bold and normal as it is selected or deselected.
                    tab.setNormalColor(getResources().getColor(R.color.black666));
                    tab.setSelectedColor(getResources().getColor(R.color.black222));
                    tab.setTextSize(20);
                    tab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tab.setText(titles.get(index));
                    tab.setGravity(Gravity.TOP);
                    tab.setOnClickListener(v -> selectTitleItem(index, v));
                    return tab;
                }
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context) {
                    @SuppressLint("DrawAllocation")
                    @Override
                    public void onDraw(Canvas canvas) {
                        // Reads LinePagerIndicator's private fields p and m as the line's RectF
                        // and Paint, and draws a rounded rectangle filled with a two-colour
                        // gradient running from the rect's top-left to its bottom-right. If either
                        // field is missing or inaccessible, the exception is printed and only the
                        // super.onDraw below draws.
                        try {
                            Field p = LinePagerIndicator.class.getDeclaredField("p");
                            p.setAccessible(true);
                            Field m = LinePagerIndicator.class.getDeclaredField("m");
                            m.setAccessible(true);
                            RectF rectF = (RectF) p.get(this);
                            Paint paint = (Paint) m.get(this);
                            if (rectF != null && paint != null) {
                                paint.setShader(new LinearGradient(rectF.left, rectF.top, rectF.right, rectF.bottom, new int[]{Color.parseColor("#ffff9795"), Color.parseColor("#fff92c2c")}, null, Shader.TileMode.CLAMP));
                                canvas.drawRoundRect(rectF, getRoundRadius(), getRoundRadius(), paint);
                            } else {
                                super.onDraw(canvas);
                            }
                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }

                        super.onDraw(canvas);
                    }
                };
                indicator.setMode(2);
                indicator.setYOffset(5.0f);
                // Line size in density-independent units, converted to pixels: 16 wide, 4 high,
                // corner radius 2.
                indicator.setLineWidth(JsonUtil.dipToPx(context, 16));
                indicator.setLineHeight(JsonUtil.dpToPx(4));
                indicator.setRoundRadius(JsonUtil.dipToPx(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // The adapter is static and gets its data only through this listener, which hands back the
        // prebuilt instances from fragments rather than creating new ones.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), new TabPageListener() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public String getTitle(int position) {
                return titles.get(position);
            }

            @Override
            public Fragment getFragment(int position) {
                return fragments.get(position);
            }
        });
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public int scrollState = ViewPager.SCROLL_STATE_IDLE;

            // A page change from a swipe or from setCurrentItem passes isAutoSwitch true, so it
            // also reports the tab click event.
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                selectTabFromPager(currentPosition, true);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }
        });
        ViewPagerBinder.bind(magicIndicator, viewPager);
    }

    private void initFloatingIcons() {
        // If a rank icon is configured, its image is loaded now. The group becomes visible only in
        // showFloatingIcon.
        floatingIconGroup = mRootView.findViewById(R.id.book_rank_floating_icon_group);
        floatingIcon = mRootView.findViewById(R.id.book_rank_floating_icon);
        floatingIcon.initTrace("30-7-1", 2, "", new HashMap<>());
        if (AdSwitchManager.getInstance().floatConfig != null && AdSwitchManager.getInstance().floatConfig.rankIcon != null) {
            ImageLoader.loadImage(getActivity(), AdSwitchManager.getInstance().floatConfig.rankIcon.imageUrl, floatingIcon);
        }
        floatingIcon.setOnClickListener(this::onFloatingIconClick);

        YYImageView close = mRootView.findViewById(R.id.book_rank_floating_close);
        close.initTrace("30-7-2", 2, "", new HashMap<>());
        close.setOnClickListener(v -> onFloatingCloseClick(close, v));
    }

    /**
     * Shows the icon group at most once per instance, and only when a rank icon is configured, the
     * group is not yet visible, and an activity is attached. A showType of 1 also reports an extra
     * show event with pos "4".
     */
    private void showFloatingIcon() {
        if (isHidden()) return;
        if (AdSwitchManager.getInstance().floatConfig != null && AdSwitchManager.getInstance().floatConfig.rankIcon != null && floatingIconGroup.getVisibility() != View.VISIBLE) {
            if (getActivity() != null && !floatingShown) {
                floatingIcon.reportShow();
                if (AdSwitchManager.getInstance().floatConfig.rankIcon.showType == 1) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("pos", "4");
                    EventTracker.getInstance().reportEvent("30-12-2", "show", EventTracker.getInstance().buildParamsWithMap(0, "", params));
                }
                ImageLoader.loadImage(getActivity(), AdSwitchManager.getInstance().floatConfig.rankIcon.imageUrl, floatingIcon);
                floatingIconGroup.setVisibility(View.VISIBLE);
                floatingShown = true;
            }
        }
    }

    /**
     * Three fixed pairs: index i in normalIcons and index i in selectedIcons form the unselected
     * and selected images for tab i.
     */
    private void initTabIcons() {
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
     * reportClick returns a string that is passed on to openUrl together with the configured
     * jumpUrl. When showType is 1, the click is only reported and no page is opened.
     */
    private void onFloatingIconClick(View v) {
        if (getActivity() == null) return;
        if (AdSwitchManager.getInstance().floatConfig != null && AdSwitchManager.getInstance().floatConfig.rankIcon != null) {
            String url = floatingIcon.reportClick();
            FloatConfigBean.IconInfo outInfo = AdSwitchManager.getInstance().floatConfig.rankIcon;
            if (outInfo.showType != 1) {
                JsonUtil.openUrl(getActivity(), outInfo.jumpUrl, "",url);
            }
        }
    }

    private void onFloatingCloseClick(YYImageView icon, View v) {
        icon.reportClick();
        floatingIconGroup.setVisibility(View.GONE);
    }

    /**
     * Skipped until a tab is selected or while the fragment is hidden. supportBack is sent as "1"
     * when true and "2" when false.
     */
    private void reportPageShow() {
        if (currentClassifyId == -1 || isHidden()) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("channelId", currentClassifyId + "");
        if (supportBack) {
            params.put("supportBack", "1");
        } else {
            params.put("supportBack", "2");
        }
        EventTracker.getInstance().reportEvent("30-2-9", "show", EventTracker.getInstance().buildParamsWithMap(0,"", params));
    }

    /**
     * 图标点击后操作
     */
    private void selectIconItem(int position, View view) {
        viewPager.setCurrentItem(position);
    }

    private void selectTitleItem(int position, View view) {
        viewPager.setCurrentItem(position);
    }

    /**
     * 换页后调用，同步选中tab
     */
    private void selectTabFromPager(int position, boolean isAutoSwitch) {
        if (fragments.size() > position) {
            for (int i = 0; i < fragments.size(); i++) {
                if (i == position) {
                    fragments.get(i).setReportEnabled(true);
                    // This local classifyId shadows the launch-argument field of the same name; it
                    // is the classify id of the selected tab.
                    int classifyId = fragments.get(i).getClassifyId();
                    if (currentClassifyId == -1) {
                        currentClassifyId = classifyId;
                        reportPageShow();
                    } else {
                        currentClassifyId = classifyId;
                    }
                    // 选中的Tab的显示
                    EventTracker.getInstance().reportEvent("44-1-2", "show", EventTracker.getInstance().buildParams(classifyId, "44", ""));
                    // 切换TAB
                    if (isAutoSwitch)
                        EventTracker.getInstance().reportEvent("44-1-2", "click", EventTracker.getInstance().buildParams(classifyId, "44", ""));
                } else {
                    fragments.get(i).setReportEnabled(false);
                }
            }
        }
    }

    private void onBackClick(View v) {
        if (getActivity() == null) return;
        getActivity().finish();
    }

    private void onSearchSubmit(View sender, String inputText) {
        if (getActivity() == null) return;
        JsonUtil.openUrl(getActivity(), "reader://bookStore/search/", "", inputText);
    }

    /**
     * Hides the error view, shows a new progress dialog, and re-requests the config with the same
     * ids; requestFinish dismisses the dialog when the reply or error arrives.
     */
    private void onNoContentClick(View v) {
        if (getActivity() == null) return;
        noContentView.setVisibility(View.GONE);
        loadingDialog = new ProgressDialog(getActivity(), 0);
        loadingDialog.scheduleShow();
        presenter.loadConfigData(classifyId, rankId);
    }

    /**
     * Same retry path as the no-content view.
     */
    private void onNoNetClick(View v) {
        if (getActivity() == null) return;
        noNetView.setVisibility(View.GONE);
        loadingDialog = new ProgressDialog(getActivity(), 0);
        loadingDialog.scheduleShow();
        presenter.loadConfigData(classifyId, rankId);
    }

    /**
     * loadingDialog stays null until a retry is tapped, so the first load has no dialog to
     * dismiss.
     */
    private void requestFinish() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * A null config is ignored, and the error views stay as they are. The work is posted through
     * YYHandler so that view changes run on the UI thread whatever thread the presenter calls back
     * on.
     */
    private void applyConfig(RankConfigBean bean) {
        if (getActivity() == null) return;
        if (bean == null) return;
        YYHandler.getInstance().runOnUi(() -> {
            applyRankConfig(bean);
        });
    }

    /**
     * Hides both error views before checking the tabs, so a config with no tabs leaves the screen
     * blank rather than showing an error. isAttached comes from the base class, and nothing is
     * applied when it is false.
     */
    private void applyRankConfig(RankConfigBean bean) {
        if (getActivity() == null) return;
        if(isAttached) {
            requestFinish();
            noContentView.setVisibility(View.GONE);
            noNetView.setVisibility(View.GONE);

            List<RankConfigBean.TabBean> tabs = bean.tabs;
            if (tabs == null || tabs.size() <= 0) {
                return;
            }
            RankConfigBean.TabBean defaultTab = null;
            int defaultTabIndex = 0;
            // defaultTabIndex counts the tabs before the first one with isDefault 1. For tabs [A,
            // B (default), C], A raises the index to 1, B is recorded and skipped, and C adds
            // nothing, so the index is 1.
            for (RankConfigBean.TabBean tab : tabs) {
                titles.add(tab.title);
                TopTabFragment fragment;
                // Only the tab matching the launch classifyId receives rankId; every other tab
                // starts with rank 0.
                if (tab.classifyId == classifyId) {
                    fragment = TopTabFragment.newInstance(tab.classifyId, rankId, statId);
                } else {
                    fragment = TopTabFragment.newInstance(tab.classifyId, 0, statId);
                }
                // Every tab flagged as default receives the preloaded default data, but only the
                // first one decides the starting index.
                if (tab.isDefault == 1) {
                    fragment.setConfig(bean.defaultTabData, bean.defaultTabExtra);
                }
                fragments.add(fragment);
                if (tab.isDefault == 1 && defaultTab == null) {
                    defaultTab = tab;
                    continue;
                }
                if (defaultTab == null) defaultTabIndex++;
            }
            // With no default tab the loop has counted every tab, so the index is reset to the
            // first tab.
            if (defaultTab == null) defaultTabIndex = 0;
            // Both adapters are notified after the lists are complete, and only then is the
            // default page selected. The final selectTabFromPager call with false sets the
            // reporting state and emits only the show event, not a click.
            navigatorAdapter.notifyDataSetChanged();
            //设置默认跳转
            viewPager.setDefaultItem(defaultTabIndex);
            pagerAdapter.notifyDataSetChanged();
            magicIndicator.onPageSelected(defaultTabIndex);
            viewPager.setCurrentItem(defaultTabIndex, false);
            currentPosition = defaultTabIndex;
            selectTabFromPager(defaultTabIndex, false);
        }
    }

    /**
     * Lets the static TabPagerAdapter read the outer fragment's lists without holding a reference
     * to the fragment.
     */
    public interface TabPageListener {
        int getCount();

        String getTitle(int position);

        Fragment getFragment(int position);
    }

    /**
     * FragmentPagerAdapter keeps created pages in the child FragmentManager and calls getItem only
     * when no fragment yet exists for a position, so fragments must stay index-aligned with
     * titles.
     */
    public static class TabPagerAdapter extends FragmentPagerAdapter {
        private final TabPageListener tabListener;

        public TabPagerAdapter(FragmentManager fm, @NonNull TabPageListener listener) {
            super(fm);
            this.tabListener = listener;
        }

        @Override
        public int getCount() {
            return tabListener.getCount();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabListener.getTitle(position);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return tabListener.getFragment(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }
    }

    /**
     * Scales between minScale and 1.0 as the pager scrolls. At enterPercent 0.5 the scale is 0.9 +
     * 0.1 × 0.5 = 0.95, and at leavePercent 0.5 it is 1.0 − 0.1 × 0.5 = 0.95. A fully entered tab
     * is 1.0 and a fully left one is 0.9.
     */
    public static class ScaleTransitionPagerTitleView extends SimplePagerTitleView {
        private float minScale = 0.9f;

        public ScaleTransitionPagerTitleView(Context context) {
            super(context);
        }

        @Override
        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
            super.onEnter(index, totalCount, enterPercent, leftToRight);
            setScaleX(minScale + (1.0f - minScale) * enterPercent);
            setScaleY(minScale + (1.0f - minScale) * enterPercent);
        }

        @Override
        public void onSelected(int index, int totalCount) {
            super.onSelected(index, totalCount);
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            super.onDeselected(index, totalCount);
            setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        @Override
        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            super.onLeave(index, totalCount, leavePercent, leftToRight);
            setScaleX(1.0f + (minScale - 1.0f) * leavePercent);
            setScaleY(1.0f + (minScale - 1.0f) * leavePercent);
        }
    }
}
