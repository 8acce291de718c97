/*
 * Shows one rank's book list inside a parent rank fragment: a recycler of books from a rank
 * presenter, a secondary tab control and, for rank types other than 1, a horizontal strip of label
 * chips plus a popup for picking a label. onCreateView reads the newInstance arguments once,
 * builds views, constructs the presenter and wires scroll and refresh listeners. loadData, reached
 * from onLazyLoad when appended data is pending, resolves ids from the data listener, rebuilds
 * tabs and labels, then either requests the first page or shows the appended books. Presenter
 * callbacks hop to the UI thread to update the list, footer and empty or no-net views, keeping a
 * loading state visible at least 500 ms. Visible book ids are compared on scroll so an exposure
 * event is sent once per appearance, and label, tab, book and footer clicks send tracking events
 * built from a chain of trace strings.
 */
package com.evveza.adreader.ui.main.rankList.newversion.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.BiInfo;
import com.evveza.adreader.ui.classify.BookClassifyActivity;
import com.evveza.adreader.ui.classify.ClassifyActivity;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.evveza.adreader.ui.main.rankList.newversion.BookRankListNewFragment;
import com.evveza.adreader.ui.main.rankList.newversion.adapter.RankListItemAdapter;
import com.evveza.adreader.ui.main.rankList.newversion.redio.TabControlView;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.base.BasePageFragment;
import com.evveza.common.util.Util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import app.reader.core.stat.event.EventTracker;
import app.reader.contract.RefreshListener;
import app.reader.rank.model.RankDetailInfo;
import app.reader.core.ui.store.page.rank.RankDataProvider;
import app.bookstore.model.HomeData;
import app.reader.core.ui.store.page.rank.bean.RankLabel;
import app.bookstore.rank.presenter.RankContract;
import app.bookstore.rank.presenter.RankPresenter;
import app.bookstore.ui.indicator.ScaleTitleView;
import app.core.JsonUtil;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class BookRankListItemPageFragment extends BasePageFragment implements RankContract.RankView, RankListItemAdapter.ItemClickListener, BookRankLabelPop.LabelSelectListener {

    /**
     * Bundle keys written by newInstance and read back in onCreateView.
     */
    private static final String TRACE_KEY = "rank_item_trace";
    private static final String INDEX_KEY = "rank_item_index";
    private static final String DISPLAY_NAME_KEY = "rank_item_displayName";
    private static final String TYPE_KEY = "rank_item_type";
    private static final String NAME_KEY = "rank_item_name";

    /**
     * Position of this rank's tab within its category; together with categoryId it selects the
     * label list and the rank id.
     */
    private int tabIndex;
    /**
     * Label chip outlined when the navigator is built; 0 also makes the footer open the classify
     * screen in onFootClick.
     */
    private int selectedIndex;

    /**
     * Text of the last secondary tab chosen in onTabSelected; label clicks store their position
     * under this key in tabPositions.
     */
    private String currentLabelName;
    /**
     * Backing list handed to the adapter; filled by appendBooks before the page loads or replaced
     * on a refresh result.
     */
    private List<HomeData.BookItem> books = new ArrayList<>();

    /**
     * Chip views in the order the navigator adapter builds them, so an index here matches the
     * label index; cleared when index 0 is built again.
     */
    private List<ScaleTitleView> titleViews = new ArrayList<>();

    private View rootView;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RankListItemAdapter adapter;

    //无网状态View
    private View noNetLayout;
    private GridLayoutManager layoutManager;
    private int mRankType;
    /**
     * Rank shown by this page; compared with the parent's current rank name so tracking and label
     * saving happen only for the visible page.
     */
    public String rankName;

    private CommonNavigator navigator;
    private MagicIndicator magicIndicator;
    private TextView screenText;
    private FrameLayout screenLine;
    private ImageView screenButton;
    private TabControlView classifyTabControl;
    private RankContract.RankPresenterContract presenter;

    private String displayName;
    /**
     * Set on the first scroll callback so exposures are measured once on first movement, and after
     * that only when scrolling settles.
     */
    private boolean isScrolled = false;
    /**
     * Moment a visible loading state began; the delayed show methods subtract it to keep the
     * loader up at least 500 ms.
     */
    private long loadStartTime;
    /**
     * Set when pull-to-refresh starts; finishRefreshWithDelay keeps the header at least 1000 ms
     * from here.
     */
    private long refreshStartTime;
    private int defaultTabIndex;
    /**
     * Page position from the arguments; the parent's loading state is raised only when this equals
     * the parent's currentIndex.
     */
    private int itemIndex;
    /**
     * Guards loadData against running twice; cleared by resetLoadState or when the no-net view is
     * shown.
     */
    private boolean isLoading = false;
    /**
     * True from requestData until the presenter answers; refreshPageItemFragment does nothing
     * while it is set.
     */
    private boolean isRequesting = false;
    /**
     * Set by appendBooks; onLazyLoad calls loadData only when this is set, and loadData clears it
     * after showing the appended books.
     */
    private boolean hasPendingData;
    /**
     * Notified each time a pull-to-refresh request starts.
     */
    public RefreshListener refreshListener;
    /**
     * Chosen label index per secondary tab name, so switching back to a tab restores its chip;
     * cleared on lazy load and when ids are reloaded.
     */
    private Map<String, Integer> tabPositions = new HashMap<>();

    /**
     * Labels shown as chips and in the popup; the navigator shows this many plus one trailing
     * blank chip.
     */
    private List<RankLabel> labels = new ArrayList<>();

    /**
     * Null until initNavigator runs, which only happens for rank types other than 1;
     * onLabelSelected and the multi-label branch of onTabSelected call it.
     */
    private CommonNavigatorAdapter navigatorAdapter = null;
    private RankDataProvider.DataListener dataListener;
    private int categoryId;
    private int channelId;
    private int rankId;

    /**
     * Label taken from the data listener for the default index; supplies the request title and
     * mode and the labelId in every tracking map.
     */
    private RankLabel selectedTag;

    private String rankTitle;

    private int rankMode;
    /**
     * Trace chain: tabTrace extends tabBtnTrace with the rank id, and labelTrace extends tabTrace
     * with the tag id; updateTraces rebuilds all three.
     */
    private String tabBtnTrace;
    private String tabTrace;
    private String labelTrace;

    /**
     * Book exposures seen on the last visibility pass, keyed by BiInfo.key; an id is tracked again
     * only after it has dropped out of a pass.
     */
    private final Map<String, BiInfo> exposedBiInfos = new HashMap<>();

    /**
     * Target posted to the recycler's queue after a list update, so the exposure check runs after
     * the current update call has returned.
     */
    private void postFindVisibleItem() {
        findVisibleItem();
    }

    /**
     * Runs on the UI thread for each page result: stops the refresh header or the load-more
     * footer, then shows the empty state, ends paging, or puts the books in the list.
     */
    private void handleBooksResult(boolean isRefresh, List bookList, boolean isHaveMore) {
        resetParentLoadingState();

        // A refresh result closes the header after its 1000 ms minimum; a next-page result only
        // closes the footer.
        if (isRefresh) {
            finishRefreshWithDelay();
        } else {
            refreshLayout.finishLoadMore();
        }

        if (bookList == null || bookList.size() <= 0) {
            // 处理空书籍列表的代码
            if (isRefresh) {
                // An empty first page replaces the list with the no-content view, delayed by the
                // 500 ms loading minimum.
                showEmptyDelayed();
            } else {
                // An empty next page ends paging; rank type 2 shows the more-footer, other types a
                // no-more message.
                refreshLayout.setEnableLoadMore(false);
                if (mRankType == 2) {
                    adapter.setHasFootMore(true);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.showMessage(getString(R.string.item_no_load_text), false);
                }
            }
        } else {
            // 处理有书籍列表的代码
            adapter.setHasNoContent(false);
            showRecyclerAfterDelay();
            // A refresh copies the result into books, hands it to the adapter and jumps to the
            // top; later pages go to the adapter through addItems.
            if (isRefresh) {
                books.clear();
                //noinspection unchecked
                books.addAll(bookList);
                adapter.setItems(books);
                recyclerView.scrollToPosition(0);
            } else {
                //noinspection unchecked
                adapter.addItems(bookList);
            }
            if (isHaveMore) {
                refreshLayout.setEnableLoadMore(false);
                if (mRankType == 2) {
                    adapter.setHasFootMore(true);
                } else {
                    adapter.showMessage(getString(R.string.item_no_load_text), false);
                }
            } else {
                refreshLayout.setEnableLoadMore(true);
                adapter.setHasFootMore(false);
            }
            adapter.notifyDataSetChanged();
            // Exposure check is posted so it sees the view holders bound for the new items.
            recyclerView.post(this::postFindVisibleItem);
        }
    }


    /**
     * Tapping the no-net view retries the first page with the loading state shown.
     */
    private void onNoNetRetryClick(View v) {
        requestData(true);
    }

    /**
     * Opens a dimmed popup listing the same labels as the chip strip, sliding in from the top and
     * closing on an outside tap; the choice comes back through onLabelSelected, and a label-click
     * event is sent on every opening.
     */
    private void showLabelPop(View anchor) {
        BookRankLabelPop pop = new BookRankLabelPop(getContext());
        pop.setBackgroundColor(0x30000000);
        pop.setShowAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_TOP).toShow());
        pop.setDismissAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_TOP).toDismiss());
        pop.setOutSideDismiss(true);
        pop.setOutSideTouchable(true);
        pop.setLabels(labels);
        pop.setSelectedIndex(selectedIndex);
        pop.setSelectListener(this);
        pop.showPopupWindow();
        reportLabelClick();
    }

    private void showRecyclerView() {
        applyRecyclerVisible();
    }

    private void showEmptyView() {
        applyEmptyView();
    }

    private void showNoNetView() {
        applyNoNetView();
    }

    /**
     * Requests the next page with the current rank id, mode and title, passing false where
     * requestData passes true for the first page.
     */
    private void loadMore() {
        if (getActivity() == null) {
            return;
        }

        presenter.loadPage(getActivity(), rankId, rankMode, rankTitle, false);
    }

    /**
     * Packs the values onCreateView reads; they are read only when the view is first inflated.
     */
    public static BookRankListItemPageFragment newInstance(String trace, int index, String displayName, int rankType, String rankName) {
        BookRankListItemPageFragment fragment = new BookRankListItemPageFragment();
        Bundle args = new Bundle();
        args.putString(TRACE_KEY, trace);
        args.putInt(INDEX_KEY, index);
        args.putString(DISPLAY_NAME_KEY, displayName);
        args.putInt(TYPE_KEY, rankType);
        args.putString(NAME_KEY, rankName);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Loads the first page. With showDialog the parent's loading state is raised; the
     * pull-to-refresh path passes false because the header already shows progress.
     */
    private void requestData(boolean showDialog) {
        if (getActivity() == null) {
            return;
        }
        if (showDialog) {
            prepareLoading();
        }
        // Set before the call so refreshPageItemFragment ignores taps until showBookList or
        // showError clears it.
        isRequesting = true;
        presenter.loadPage(getActivity(), rankId, rankMode, rankTitle, true);
    }

    /**
     * Clears the parent's loading state on every result or error, whether or not this page raised
     * it; does nothing under any other parent type.
     */
    private void resetParentLoadingState() {
        if (getParentFragment() instanceof BookRankListNewFragment) {
            ((BookRankListNewFragment) getParentFragment()).setLoadingState(false);
        }
    }

    private void bindListeners() {
        noNetLayout.setOnClickListener(this::onNoNetRetryClick);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposures are measured whenever scrolling comes to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    findVisibleItem();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first movement also measures once, covering items seen before any idle
                // state.
                if (!isScrolled) {
                    isScrolled = true;
                    findVisibleItem();
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Stamped before the request so finishRefreshWithDelay can hold the header at
                // least 1000 ms.
                refreshStartTime = SystemClock.elapsedRealtime();
                requestData(false);
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        });
        screenButton.setOnClickListener(this::showLabelPop);
    }


    /**
     * Delay is 500 ms minus the time since loadStartTime, floored at zero: loading that began 200
     * ms ago waits 300 ms more, one that began 800 ms ago shows at once.
     */
    private void showRecyclerAfterDelay() {
        long timeDiff = 500 - (SystemClock.elapsedRealtime() - loadStartTime);
        if (timeDiff < 0) {
            timeDiff = 0;
        }
        recyclerView.postDelayed(this::showRecyclerView, timeDiff);
    }


    private void applyRecyclerVisible() {
        noNetLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the no-net view and, only when this page is the parent's current page, stamps
     * loadStartTime and raises the parent's loading state; under any other parent it does nothing.
     */
    private void prepareLoading() {
        if (getParentFragment() instanceof BookRankListNewFragment) {
            if (null != noNetLayout) {
                noNetLayout.setVisibility(View.GONE);
            }
            if (null != noNetLayout) {
                noNetLayout.setVisibility(View.GONE);
            }
            if (((BookRankListNewFragment) getParentFragment()).currentIndex == itemIndex){
                loadStartTime = SystemClock.elapsedRealtime();
                ((BookRankListNewFragment) getParentFragment()).setLoadingState(true);
            }
        }
    }

    /**
     * Rebuilds the tab control from a comma-joined tab list cached under rankName and selects
     * categoryId. Any exception, such as a cached value that is not a StringBuilder or categoryId
     * past the end of the list, is printed and ignored.
     */
    private void restoreTabState() {
        try {
            StringBuilder builder = (StringBuilder) dataListener.getTabCache().get(rankName);
            if (builder == null || builder.toString().length() == 0) {
                return;
            }
            String[] split = builder.toString().split(",");
            // The select listener is removed before the rebuild so setting the selection does not
            // run onTabSelected; initTabControl attaches it again afterwards.
            classifyTabControl.setOnTabSelectListener(null);
            classifyTabControl.setTabs(split, split);
            classifyTabControl.setSelectedIndex(categoryId);
            // Records the current label index for the selected tab so returning to it reselects
            // that chip.
            tabPositions.put(split[categoryId], selectedIndex);
        } catch (Exception e ) {
            e.printStackTrace();
        }


    }

    /**
     * Same 500 ms minimum as showRecyclerAfterDelay, applied to the empty view.
     */
    private void showEmptyDelayed() {
        long timeDiff = 500 - (SystemClock.elapsedRealtime() - loadStartTime);
        if (timeDiff < 0) {
            timeDiff = 0;
        }
        recyclerView.postDelayed(this::showEmptyView, timeDiff);
    }


    /**
     * Keeps the recycler visible but empties books and flags no-content so the adapter shows its
     * empty state; load more is switched off.
     */
    private void applyEmptyView() {
        noNetLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        books.clear();
        refreshLayout.setEnableLoadMore(false);
        adapter.setItems(books);
        adapter.setHasNoContent(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Posted on noNetLayout rather than the recycler, with the same 500 ms minimum.
     */
    private void showNoNetDelayed() {
        long timeDiff = 500 - (SystemClock.elapsedRealtime() - loadStartTime);
        if (timeDiff < 0) {
            timeDiff = 0;
        }
        noNetLayout.postDelayed(this::showNoNetView, timeDiff);
    }

    /**
     * Clears isLoading so a later loadData can rebuild the page after the network returns.
     */
    private void applyNoNetView() {
        isLoading = false;
        adapter.setHasNoContent(false);
        noNetLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Holds the refresh header at least 1000 ms: a refresh that began 300 ms ago closes after 700
     * ms more, one that began 1200 ms ago closes now. Does nothing before the views exist.
     */
    private void finishRefreshWithDelay() {
        if (refreshLayout == null) {
            return;
        }
        long duration = SystemClock.elapsedRealtime() - refreshStartTime;
        if (duration > 1000) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishRefresh((int) (1000 - duration));
        }
    }

    /**
     * Returns the first index whose non-empty name equals lastLabelName, else 0; a null or empty
     * list also gives 0, so the first chip is the fallback.
     */
    private int findLabelIndex(List<RankLabel> tempLabelList, String lastLabelName) {
        if (tempLabelList == null || tempLabelList.size() == 0) {
            return 0;
        }
        for (int i = 0; i < tempLabelList.size(); i++) {
            RankLabel temp = tempLabelList.get(i);
            if (temp != null && !TextUtils.isEmpty(temp.name) && temp.name.equals(lastLabelName)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Puts every chip back to the unselected background before the chosen one is outlined.
     */
    private void resetTitleBackgrounds() {
        for (int i = 0; i < titleViews.size(); i++) {
            titleViews.get(i).setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_solid_f2f2f2_16, null));
        }
    }

    /**
     * Order matters: the tabs are restored while no listener is attached, then onTabSelected is
     * hooked up for user picks.
     */
    private void initTabControl() {
        restoreTabState();
        classifyTabControl.setOnTabSelectListener(this::onTabSelected);
    }

    /**
     * Single-column grid. The presenter is constructed with this view here, but the presenter
     * field is set only through setPresenter.
     */
    private void initRecycler() {
        new RankPresenter(this);
        layoutManager = new GridLayoutManager(getContext(), 1, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RankListItemAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new AppRefreshHeaderView(getContext(), 0));
    }

    /**
     * Builds the label chip strip for the current category and tab. Needs the activity and data
     * listener, otherwise it returns with the old strip in place.
     */
    private void initNavigator() {
        if (getActivity() == null || dataListener == null) {
            return;
        }
        titleViews.clear();
        labels.clear();
        labels.addAll(dataListener.getTagsByIndex(categoryId, tabIndex));
        navigator = new CommonNavigator(getActivity());
        navigator.setAdjustMode(false);
        navigatorAdapter  = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // One blank chip is appended after the labels; its click is ignored.
                return labels.size() + 1;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTitleView titleView = new ScaleTitleView(context, 1.0F);
                if (index < labels.size()) {
                    titleView.setNormalColor(getResources().getColor(R.color.color_666666));
                    titleView.setSelectedColor(getResources().getColor(R.color.color_theme));
                    titleView.setTextSize(13.0F);
                    titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    titleView.setText(labels.get(index).name);
                    titleView.setGravity(Gravity.CENTER);
                    // Only the chip at selectedIndex gets the outlined background when it is
                    // built.
                    if (index == selectedIndex) {
                        titleView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_theme_stroke_16dp, null));
                    } else {
                        titleView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_solid_f2f2f2_16, null));
                    }
                } else {
                    titleView.setTextSize(13.0F);
                    titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    titleView.setText("");
                    titleView.setGravity(Gravity.CENTER);
                }
                titleView.setOnClickListener(view -> {
                    // The trailing blank chip has index labels.size().
                    if (index == labels.size()) {
                        return;
                    }
                    if (dataListener == null) {
                        return;
                    }
                    // A label switch only proceeds while online; offline it shows the shared
                    // network-error toast.
                    if (Util.Network.isConnected()) {
                        resetTitleBackgrounds();
                        String tabName = dataListener.getSavedLabel(categoryId);
                        String labelName = labels.get(index).name;
                        // A label different from the last saved one is saved and reported; tapping
                        // the current label only repaints its outline.
                        if (!labelName.equals(dataListener.getLastLabelName())) {
                            dataListener.saveLabel(tabName, labelName, false);
                            reportLabelShow();
                            // Position is stored under the current secondary tab name so
                            // onTabSelected can restore it later.
                            tabPositions.put(currentLabelName, index);
                            magicIndicator.onPageSelected(index);
                        }
                        titleViews.get(index).setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_theme_stroke_16dp, null));
                    } else {
                        dataListener.showToast(getString(R.string.http_error));
                    }
                });
                // Building index 0 starts a new pass, so old chip views are dropped and indexes
                // stay aligned with labels.
                if (index == 0) {
                    titleViews.clear();
                }
                titleViews.add(titleView);
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        };
        navigator.setAdapter(navigatorAdapter);

        magicIndicator.setNavigator(navigator);
        magicIndicator.onPageSelected(selectedIndex);
        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The 8 dp gap between chips comes from a ColorDrawable whose intrinsic width is
        // overridden.
        Drawable divider = new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return Util.Size.dp2px(8.0F);
            }
        };
        titleContainer.setDividerDrawable(divider);
        // 反射获取 HorizontalScrollView 并设置 fadingEdgeLength
        try {
            // A missing field or a value of another type is caught and printed, and the strip then
            // has no fading edge.
            Field declaredField = CommonNavigator.class.getDeclaredField("z0");
            declaredField.setAccessible(true);
            HorizontalScrollView scrollView = (HorizontalScrollView) declaredField.get(navigator);
            if (scrollView == null) {
                return;
            }
            scrollView.setFadingEdgeLength(Util.Size.dp2px(40.0F));
            scrollView.setHorizontalFadingEdgeEnabled(true);
            scrollView.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before initRecycler and bindListeners, which use these views.
     */
    private void bindViews() {
        recyclerView = rootView.findViewById(R.id.book_rank_list_item_recyc);
        refreshLayout = rootView.findViewById(R.id.book_rank_list_refreshLayout);
        noNetLayout = rootView.findViewById(R.id.view_no_net_layout);
        magicIndicator = rootView.findViewById(R.id.magic_indicator);
        screenButton = rootView.findViewById(R.id.screen_btn);
        classifyTabControl = rootView.findViewById(R.id.item_rank_classify_select);
        screenText = rootView.findViewById(R.id.screen_tv);
        screenLine = rootView.findViewById(R.id.screen_line);
    }

    /**
     * Handles a secondary tab pick; a fast double tap, a missing listener or no network stops it,
     * the last with a toast.
     */
    private void onTabSelected(String tabText, String tabId) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (dataListener == null) {
            return;
        }
        if (Util.Network.isConnected()) {
            // Types other than 1 swap in that tab's labels and restore its chip; type 1 has no
            // label strip and saves the tab with the fixed label 全部.
            if (mRankType != 1) {
                // 二级标签的数据
                List<RankLabel> tempLabelList = dataListener.getTagsByName(tabText, rankName);

                // 二级标签下的焦点坐标
                Integer position = tabPositions.get(tabText);
                // 如果这个二级标签下面没有记录过坐标，就去寻找一下上次点击的三级标签名字，然后再在现在的坐标内去寻找一下他在list的下标
                if (position == null) {
                    // Example: no stored position for tab A and last label name X at index 2 of
                    // A's labels gives defaultTabIndex 2; a name not found gives 0.
                    defaultTabIndex = findLabelIndex(tempLabelList, dataListener.getLastLabelName());
                }

                labels.clear();
                labels.addAll(tempLabelList);
                navigatorAdapter.notifyDataSetChanged();
                magicIndicator.onPageSelected(position != null ? position : defaultTabIndex);

                tabPositions.put(tabText, position != null ? position : defaultTabIndex);
                // Dividers are set again after the adapter change, matching initNavigator.
                LinearLayout titleContainer = navigator.getTitleContainer();
                titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                Drawable divider = new ColorDrawable() {
                    @Override
                    public int getIntrinsicWidth() {
                        return Util.Size.dp2px(8.0F);
                    }
                };
                titleContainer.setDividerDrawable(divider);
                currentLabelName = tabText;

                // Casts the parent without a check, so this page must sit under a
                // BookRankListNewFragment.
                String currentRankName = ((BookRankListNewFragment) (getParentFragment())).getCurrentRankName();
                // Needs at least one label for the new tab, since the chosen index must exist in
                // labels.
                String tabName = labels.get(position != null ? position : defaultTabIndex).name;
                // The choice is saved and reported only when the tab differs from the saved one
                // and this page's rank is the parent's current rank.
                if (!tabText.equals(dataListener.getSavedLabel(categoryId))) {
                    if (rankName.equals(currentRankName)) {
                        dataListener.saveLabel(tabText, tabName, true);
                        reportLabelShow();
                    }
                }
            } else {
                String currentRankName =((BookRankListNewFragment) (getParentFragment())).getCurrentRankName();
                if (!tabText.equals(dataListener.getSavedLabel(categoryId))) {
                    if (rankName.equals(currentRankName)) {
                        dataListener.saveLabel(tabText, "全部", true);
                        reportLabelShow();
                    }
                }
            }
        } else {
            dataListener.showToast(getString(R.string.http_error));
        }
    }


    /**
     * With nothing in the adapter the no-net view replaces the list after the 500 ms minimum; with
     * items already shown, a failed refresh only toasts and a failed next page shows an error
     * message in the footer.
     */
    private void handleLoadError(boolean isRefresh) {
        resetParentLoadingState();
        if (isRefresh) {
            finishRefreshWithDelay();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (adapter == null || adapter.getItemCount() <= 0) {
            showNoNetDelayed();
        } else {
            if (isRefresh) {
                dataListener.showToast(getActivity().getString(R.string.http_error));
            } else {
                if (adapter != null) {
                    adapter.showMessage(getString(R.string.item_load_error_text), true);
                }
            }
        }
    }


    /**
     * Presenter callback. isRequesting is cleared first, even when the view or activity is gone,
     * so refreshes are unblocked; the list work runs on the UI thread.
     */
    @Override
    public void showBookList(List<HomeData.BookItem> books, boolean isRefresh, boolean isHaveMore) {
        isRequesting = false;
        if (noNetLayout == null || getActivity() == null) {
            return;
        }

        YYHandler.getInstance().runOnUi(() -> handleBooksResult(isRefresh, books, isHaveMore));
    }

    /**
     * Sends a label click with channel, rank and, when a tag is selected, its id; the event's id
     * falls back to 0 without a tag.
     */
    public void reportLabelClick() {
        Map<String, String> extMap = new HashMap<>();
        extMap.put("channelId", "" + channelId);
        extMap.put("rankId", "" + rankId);
        if (selectedTag != null) {
            extMap.put("labelId", "" + selectedTag.tagId);
        }
        EventTracker.getInstance().track("44-2-2", "click", EventTracker.getInstance().buildInfo(selectedTag != null ? selectedTag.tagId : 0, tabTrace, extMap));
    }

    /**
     * Same fields as reportLabelClick, sent under its own event id whenever a label choice is
     * saved.
     */
    public void reportLabelShow() {
        Map<String, String> extMap = new HashMap<>();
        extMap.put("channelId", "" + channelId);
        extMap.put("rankId", "" + rankId);
        if (selectedTag != null) {
            extMap.put("labelId", "" + selectedTag.tagId);
        }
        EventTracker.getInstance().track("44-2-3", "click", EventTracker.getInstance().buildInfo(selectedTag != null ? selectedTag.tagId : 0, tabTrace, extMap));
    }

    /**
     * Reports only for the rank the parent currently shows, using the rank id and tabBtnTrace;
     * source becomes the event action.
     */
    public void reportTabClick(String source) {
        if (dataListener == null || getParentFragment() == null) {
            return;
        }
        String currentRankName = ((BookRankListNewFragment) getParentFragment()).getCurrentRankName();
        if (!rankName.equals(currentRankName)) {
            return;
        }
        // 埋点
        Map<String, String> extMap = new HashMap<>();
        extMap.put("channelId", channelId + "");
        extMap.put("rankId", rankId + "");
        if (selectedTag != null) {
            extMap.put("labelId", selectedTag.tagId + "");
        }
        extMap.put("type", mRankType + "");
        extMap.put("isSelected", "1");
        EventTracker.getInstance().track("44-2-1", source, EventTracker.getInstance().buildInfo(rankId, tabBtnTrace, extMap));
    }

    /**
     * Sends the footer event and returns the trace for the next screen: labelTrace for show,
     * labelTrace extended by this event for click. Any other value sends nothing and returns
     * labelTrace.
     */
    public String trackScreenEvent(String event) {
        Map<String, String> extMap = new HashMap<>();
        extMap.put("channelId", "" + channelId);
        extMap.put("rankId", "" + rankId);
        if (selectedTag != null) {
            extMap.put("labelId", "" + selectedTag.tagId);
        }
        if ("show".equals(event)) {
            EventTracker.getInstance().track("44-2-5", event, EventTracker.getInstance().buildInfo(0, labelTrace, extMap));
            return labelTrace;
        } else if ("click".equals(event)) {
            EventTracker.getInstance().track("44-2-5", event, EventTracker.getInstance().buildInfo(0, labelTrace, extMap));
            String btTrace = EventTracker.getInstance().buildTrace(labelTrace, "44-2-5", "0");
            return btTrace;
        }
        return labelTrace;
    }

    /**
     * Lets the next loadData run again and drops cached books so it requests the first page
     * afresh.
     */
    public void resetLoadState() {
        isLoading = false;
        if (books.size() > 0) {
            books.clear();
        }
    }

    /**
     * Resolves ids in order, each feeding the next: category from rankName, then channel, tab
     * index, rank id, default label index and tag. Does nothing when rankName is empty; rankTitle
     * and rankMode keep their old values when no tag is found.
     */
    public void loadIdsFromDataSource() {
        if (!TextUtils.isEmpty(rankName)) {
            categoryId = dataListener.getCategoryIndex(rankName);
            channelId = dataListener.getChannelId(categoryId);
            tabIndex = dataListener.getTabIndex(categoryId, rankName);
            rankId = dataListener.getRankId(categoryId, tabIndex);
            selectedIndex = dataListener.getDefaultTabIndex(categoryId, tabIndex);
            selectedTag = dataListener.getSelectedTag(categoryId, tabIndex, selectedIndex);
            if(selectedTag != null){
                rankTitle = selectedTag.value;
                rankMode = selectedTag.type;
            }
            // Exposure history and tab positions reset, and traces are rebuilt because they embed
            // the rank and tag ids.
            tabPositions.clear();
            exposedBiInfos.clear();
            updateTraces(tabBtnTrace);
        }
    }

    /**
     * Books supplied ahead of the page; the next loadData shows them instead of requesting the
     * first page.
     */
    public void appendBooks(List<HomeData.BookItem> books) {
        hasPendingData = true;
        this.books.addAll(books);
    }

    public void setDataListener(RankDataProvider.DataListener dataListener) {
        this.dataListener = dataListener;
    }

    @Override
    public void setPresenter(RankContract.RankPresenterContract presenter) {
        this.presenter = presenter;
    }

    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * With the first label selected the footer opens the classify screen with a click trace;
     * otherwise it asks the presenter for the selected tag's rank list.
     */
    @Override
    public void onFootClick() {
        if (selectedIndex == 0) {
            String traceExt = trackScreenEvent("click");
            BookClassifyActivity.launch(getActivity(), "" + channelId, traceExt);
        } else {
            if (selectedTag != null) {
                presenter.fetchRankList(channelId, selectedTag.tagId, rankMode);
            }
        }
    }

    /**
     * Popup choice; follows the chip click handler. The adapter is refreshed first, so chips are
     * rebuilt even offline or without a listener.
     */
    @Override
    public void onLabelSelected(int position) {
        navigatorAdapter.notifyDataSetChanged();
        if (dataListener == null) {
            return;
        }
        if (Util.Network.isConnected()) {
            resetTitleBackgrounds();
            String title = dataListener.getSavedLabel(categoryId);
            String labelString = labels.get(position).name;
            if (!labelString.equals(dataListener.getLastLabelName())) {
                dataListener.saveLabel(title, labelString, false);
                reportLabelShow();
                tabPositions.put(currentLabelName, position);
                magicIndicator.onPageSelected(position);
            }
            titleViews.get(position).setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_theme_stroke_16dp, null));
        } else {
            dataListener.showToast(getString(R.string.http_error));
        }
    }


    /**
     * Call after rankId or selectedTag changes, as loadIdsFromDataSource does; without a tag the
     * label trace uses a fixed placeholder id.
     */
    public void updateTraces(String parentTrack) {
        tabBtnTrace = parentTrack;
        tabTrace = EventTracker.getInstance().buildTrace(tabBtnTrace, "44-2-1", rankId + "");
        labelTrace = EventTracker.getInstance().buildTrace(tabTrace, "44-2-2", selectedTag != null ? selectedTag.tagId + "" : "88888888");
    }

    /**
     * Tracks the click with the book id, then opens the book's jump URL with a trace extending
     * labelTrace by that book.
     */
    @Override
    public void onBookClick(HomeData.BookItem bean) {
        // 埋点
        int bookId = bean.bookId;
        Map<String, String> extMap = new HashMap<>();
        extMap.put("bookId", "" + bookId);
        extMap.put("channelId", "" + channelId);
        extMap.put("rankId", "" + rankId);
        if (selectedTag != null) {
            extMap.put("labelId", "" + selectedTag.tagId);
        }
        extMap.put("type", "" + mRankType);
        EventTracker.getInstance().track("44-2-4", "click", EventTracker.getInstance().buildInfo(bookId, labelTrace, extMap));
        String bkTrace = EventTracker.getInstance().buildTrace(labelTrace, "44-2-4", bookId + "");
        JsonUtil.openJumpUrl(getActivity(), bean.jumpUrl, "", bkTrace);
    }



    /**
     * Runs only for the rank the parent currently shows. It collects book ids from visible book
     * holders, tracks those missing from the previous pass, then makes this pass the new baseline.
     * Example: pass one sees 1, 2, 3 and tracks all three; pass two sees 2, 3, 4 and tracks only
     * 4; if 1 scrolls back later it is tracked again.
     */
    public void findVisibleItem() {
        if (layoutManager == null || dataListener == null || getParentFragment() == null) {
            return;
        }
        String currentRankName = ((BookRankListNewFragment) getParentFragment()).getCurrentRankName();
        if (!rankName.equals(currentRankName)) {
            return;
        }
        int firstViewPosition = layoutManager.findFirstVisibleItemPosition();
        int lastViewPosition = layoutManager.findLastVisibleItemPosition();
        Map<String, BiInfo> temp = new HashMap<>();
        for (int i = firstViewPosition; i <= lastViewPosition; i++) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
            if (viewHolder instanceof RankListItemAdapter.SimpleBookViewHolder) {
                RankListItemAdapter.SimpleBookViewHolder holder = (RankListItemAdapter.SimpleBookViewHolder) viewHolder;
                if (holder.ids != null && holder.ids.size() > 0) {
                    for (Integer integer : holder.ids) {
                        BiInfo info = new BiInfo(integer, "", "44-2-4", "show", "");
                        // Keys come from BiInfo, so an id repeated within one pass yields a single
                        // event.
                        temp.put(info.key, info);
                    }
                }
            }else if (viewHolder instanceof RankListItemAdapter.RankFootViewHolder) {
                // A visible footer sends its show event on every pass, with no dedupe.
                trackScreenEvent("show");
            }
        }
        Set<Map.Entry<String, BiInfo>> set = temp.entrySet();
        Iterator<Map.Entry<String, BiInfo>> iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, BiInfo> entry = iterator.next();
            if (!exposedBiInfos.containsKey(entry.getKey())) {
                BiInfo info = entry.getValue();
                Map<String, String> extMap = new HashMap<>();
                extMap.put("bookId", "" + info.sid);
                extMap.put("channelId", "" + channelId);
                extMap.put("rankId", "" + rankId);
                if (selectedTag != null) {
                    extMap.put("labelId", "" + selectedTag.tagId);
                }
                extMap.put("type", "" + mRankType);
                EventTracker.getInstance().track(info.eventId, info.action, EventTracker.getInstance().buildInfo(info.sid, labelTrace, extMap));
            }
        }
        exposedBiInfos.clear();
        exposedBiInfos.putAll(temp);
    }

    public String getRankTypeString() {
        return "" + mRankType;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Reuses the view built on the first call: it is detached from any old parent and returned
     * without rereading arguments. Only the first call inflates, reads arguments (which must
     * exist, as newInstance sets them), binds views, builds the recycler and wires listeners;
     * loading waits for onLazyLoad.
     */
    @SuppressLint("InflateParams")
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_book_rank_item,null);
        Bundle arguments = getArguments();
        tabBtnTrace = arguments.getString(TRACE_KEY);
        displayName = arguments.getString(DISPLAY_NAME_KEY);
        mRankType = arguments.getInt(TYPE_KEY);
        itemIndex = arguments.getInt(INDEX_KEY);
        rankName = arguments.getString(NAME_KEY);
        bindViews();
        initRecycler();
        bindListeners();
        return rootView;
    }

    @Override
    public void onDetach() {
        // Cancels presenter work once the fragment leaves its activity.
        super.onDetach();
        if (presenter != null) {
            presenter.cancel();
        }
    }

    /**
     * Called when the page becomes visible. With books shown and nothing pending it only reports
     * the tab click and, if no exposure was ever recorded, measures exposures; with appended data
     * it runs loadData; otherwise it does nothing.
     */
    @Override
    public void onLazyLoad() {
        tabPositions.clear();

        if (!hasPendingData && books.size() > 0) {
            reportTabClick("click");
            if (exposedBiInfos.size() == 0) {
                findVisibleItem();
            }
            return;
        }
        if (hasPendingData) {
            loadData();
        }
    }

    /**
     * Same pattern as showBookList, but also requires the data listener because the error path may
     * toast through it.
     */
    @Override
    public void showError(boolean isRefresh) {
        isRequesting = false;
        if (noNetLayout == null || getActivity() == null || dataListener == null) {
            return;
        }

        YYHandler.getInstance().runOnUi(() -> handleLoadError(isRefresh));
    }


    /**
     * Needs presenter, activity and listener, and runs once until isLoading is cleared. It
     * refreshes ids and tabs, then for type 1 shows a plain title in place of the label strip and
     * popup button.
     */
    public void loadData() {
        if (presenter == null || getActivity() == null || dataListener == null || isLoading) {
            return;
        }
        isLoading = true;
        loadIdsFromDataSource();
        initTabControl();
        if (mRankType == 1) {
            screenText.setVisibility(View.VISIBLE);
            screenLine.setVisibility(View.GONE);
            magicIndicator.setVisibility(View.GONE);
            screenButton.setVisibility(View.GONE);
            screenText.setText(displayName);
        } else {
            screenText.setVisibility(View.GONE);
            screenLine.setVisibility(View.VISIBLE);
            magicIndicator.setVisibility(View.VISIBLE);
            screenButton.setVisibility(View.VISIBLE);
            initNavigator();
        }
        // Empty books trigger a first-page request; appended books are shown directly, after which
        // the pending flag is cleared and the list revealed after the 500 ms minimum.
        if (books.size() == 0) {
            requestData(true);
        } else {
            adapter.setItems(books);
            // Fewer than 20 appended books ends paging: for example 12 books disables load more
            // and shows the footer for the rank type.
            if (books.size() < 20) {
                refreshLayout.setEnableLoadMore(false);
                if (mRankType == 2) {
                    adapter.setHasFootMore(true);
                } else {
                    adapter.showMessage(getString(R.string.item_no_load_text), false);
                }
            }
            adapter.notifyDataSetChanged();
            presenter.nextPage();
            hasPendingData = false;
            adapter.setHasNoContent(false);
            showRecyclerAfterDelay();
        }
    }

    /**
     * Scrolls to the top and starts the refresh animation, whose listener requests the first page;
     * skipped before views exist and while a request runs.
     */
    public void refreshPageItemFragment() {
        if (refreshLayout == null || recyclerView == null || isRequesting) {
            return;
        }
        recyclerView.scrollToPosition(0);
        refreshLayout.autoRefresh();
    }

    /**
     * Stops the footer's loading indicator and tells the refresh layout no more data will come, so
     * load more stops firing.
     */
    public void showNoMore() {
        adapter.setLoadingFoot(false);
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * Opens the classify screen for the rank detail, in classify form when rankMode is 1 and
     * module form otherwise, passing the detail's tab configs and a footer-click trace. Skipped
     * when the detail, activity or selected tag is missing.
     */
    @Override
    public void showRankInfo(RankDetailInfo rankDetailInfo) {
        if (rankDetailInfo == null || getActivity() == null || selectedTag == null) {
            return;
        }
        String traceExt = trackScreenEvent("click");
        String tabName = dataListener.getSavedLabel(categoryId);
        if (rankMode == 1) {
            BookClassifyBean.ClassifyBean bean = new BookClassifyBean.ClassifyBean();
            bean.secondTabConfigs = rankDetailInfo.tabConfigs;
            ClassifyActivity.openClassify(getActivity(), channelId, tabName, rankDetailInfo.classifyId, rankDetailInfo.classifyName, selectedTag.tagId, selectedTag.name, bean, traceExt);
        } else {
            BookClassifyBean.ModuleBean.ModuleTagBean moduleBean = new BookClassifyBean.ModuleBean.ModuleTagBean();
            moduleBean.secondTabConfigs = rankDetailInfo.tabConfigs;
            ClassifyActivity.openClassifyModule(getActivity(), channelId, tabName, rankDetailInfo.classifyId, rankDetailInfo.classifyName, selectedTag.tagId, selectedTag.name, moduleBean, traceExt);
        }
    }
}
