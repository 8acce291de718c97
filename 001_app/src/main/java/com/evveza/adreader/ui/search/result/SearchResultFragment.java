/*
 * Shows search results for the current search content as a paged list, with a sort popup and a
 * filter panel, asking the presenter for data and rendering what it returns. search, and
 * requestFirstPage after a sort or filter change, start again from page 1, while loadNextPage
 * (pull-up load-more or the retry row) increments page first; both paths end in requestSearch,
 * which sends page, pageSize, the content, a recommend flag and the sort and filter parameters.
 * Presenter callbacks are posted to the UI thread, where renderResult turns each page into rows of
 * renderList, the one list the inner adapter reads, or showErrorState adds a retry row or shows
 * the no-network view. Sort state comes from the sort-options response and filter choices come
 * from filtrateGroup.
 */
package com.evveza.adreader.ui.search.result;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evveza.adreader.R;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.main.rankList.newversion.pop.ListPopup;
import com.evveza.adreader.ui.search.adapter.SortOptionAdapter;
import com.evveza.adreader.view.YYBiTextView;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.adreader.viewHolder.bookStore.BottomTipsViewHolder;
import com.evveza.adreader.viewHolder.bookVault.LoadErrorViewHolder;
import com.evveza.adreader.viewHolder.search.SearchRecommendLineFourViewHolder;
import com.evveza.adreader.viewHolder.search.SearchRenderObject;
import com.evveza.adreader.viewHolder.search.SearchResultViewHolder;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.reader.core.common.event.AddBookshelfEvent;
import app.reader.base.stats.event.EventTracker;
import app.reader.core.module.search.ResultCallback;
import app.reader.history.SearchResultResponse;
import app.reader.history.SortOptionsResponse;
import app.reader.core.module.search.presenter.SearchContract;
import app.reader.core.module.search.presenter.SearchPresenterImpl;
import app.core.JsonUtil;
import app.core.ResUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class SearchResultFragment extends YYBaseFragment implements SearchContract.SearchView {
    public static final String TAG = "SearchResultFragment";
    /**
     * Bundle key under which newInstance stores the trace and onViewCreated reads it back.
     */
    private static final String TRACE_KEY_NAME = "trace_key";

    private SearchContract.SearchPresenter presenter;
    private RecyclerView recyclerView;
    private SearchRecyclerViewAdapter adapter;
    /**
     * Trace string copied into every row and handed to the sort and filter widgets for event
     * reporting.
     */
    private String trace = "";
    private ResultCallback resultCallback;
    /**
     * These are final with constant initializers, so they are constant expressions and can serve
     * as case labels in onCreateViewHolder; every row's type must be one of these four or no view
     * holder is created.
     */
    private final int typeResult = 1;
    private final int typeRecommend = 2;
    private final int typeBottomTips = 100;
    private final int typeLoadError = 101;

    /**
     * 1-based page of the last request; loadNextPage increments it before asking and onPageError
     * steps it back, so after a failure it again names the last page that loaded.
     */
    private int page = 1;
    /**
     * A page with fewer items than this is taken as the last one: renderResult then disables
     * load-more and appends the bottom tips row.
     */
    private int pageSize = 20;
    /**
     * Request parameter name under which sortValue is sent; it comes from the sort-options
     * response and the sort is left out of the request while it is empty.
     */
    private String filterKey = "";
    public String sortName = "";
    public String sortValue = "";
    private SmartRefreshLayout refreshLayout = null;
    /**
     * Rows of every type (results, recommend strip, bottom tips, retry) in display order; the
     * adapter reads this list directly, so every change needs an adapter notify.
     */
    private List<SearchRenderObject> renderList = new ArrayList<>();

    private ViewGroup filtrateContainer;
    private YYBiTextView sortText;
    private YYBiTextView filterText;
    private SearchFiltrateGroup filtrateGroup;
    private ViewGroup noNetLayout;
    private ViewGroup noContentLayout;
    private List<SortOptionsResponse.Data.Option> sortOptions = new ArrayList<>();

    /**
     * Set by setPreInfo and copied, with source, into each row built afterwards.
     */
    private String preCfgId = "";
    private String preId = "";
    private int source;

    public interface KeywordProvider {
        String getKeyword();
    }

    /**
     * Text sent to the presenter as the query; requestSearch reads it through getSearchContent.
     */
    private String searchContent;
    private KeywordProvider keywordProvider;

    @Override
    public int getResId() {
        return R.layout.module_search_fragment_result;
    }

    /**
     * Wires the views, then asks for sort options and the first page. Pull-to-refresh is disabled
     * and only load-more is used, which pages forward through onRefresh.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the arguments lack the key, getString returns null and trace becomes null instead
            // of the empty default.
            trace = bundle.getString(TRACE_KEY_NAME);
        }

        // presenter is assigned only in setPresenter, and presenter.loadSortOptions below
        // dereferences it, so this construction must lead to that call before then.
        new SearchPresenterImpl(this);

        refreshLayout = view.findViewById(R.id.search_refreshLayout);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableRefresh(false);

        refreshLayout.setOnLoadMoreListener(layout -> onRefresh(layout));

        recyclerView = view.findViewById(R.id.search_recyclerview);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Every scroll-state change, including the start of a drag, is reported through the result
        // callback.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                triggerCallback(SearchResultFragment.this);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        adapter = new SearchRecyclerViewAdapter();
        recyclerView.setAdapter(adapter);
        filtrateContainer = view.findViewById(R.id.search_filtrate);
        filtrateContainer.setOnClickListener(v -> {

        });
        sortText = view.findViewById(R.id.search_filtrate_0);
        sortText.setBiInfo("40-4-5", 0, trace, new HashMap<>());
        sortText.setOnClickListener(v -> onSortClick(v));
        filterText = view.findViewById(R.id.search_filtrate_1);
        filterText.setBiInfo("40-4-7", 0, trace, new HashMap<>());
        filterText.setOnClickListener(v -> onFilterClick(v));

        filtrateGroup = view.findViewById(R.id.search_filtrate_group);
        filtrateGroup.setFiltrateListener(() -> onFiltrateChanged());

        noNetLayout = view.findViewById(R.id.view_no_net_layout);
        // The shared empty view reuses its intro text for the no-results message while its error
        // part stays hidden.
        View noNetErrorLayout = view.findViewById(R.id.view_no_content_error);
        noNetErrorLayout.setVisibility(View.GONE);
        TextView descView = view.findViewById(R.id.tv_action_intro);
        descView.setText(R.string.search_result_no_content);
        noNetLayout.setOnClickListener(v -> onNoNetClick(v));
        noContentLayout = view.findViewById(R.id.view_no_content_layout);
        noContentLayout.setOnClickListener(v -> onNoContentClick(v));

        // Both requests go out together; search(true, ...) also clears filter choices and puts the
        // current sortName on the sort label.
        presenter.loadSortOptions();
        search(true, source);
        // onViewCreated can run again for the same fragment when its view is recreated, and
        // EventBus rejects a second registration of the same subscriber, hence the check;
        // unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Rebinds the row of the book that was added to the shelf so it can redraw; books not in the
     * list are ignored because findItemPosition returns -1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddBookshelf(AddBookshelfEvent addBookshelfEvent) {
        if (addBookshelfEvent != null) {
            int index = findItemPosition(addBookshelfEvent.getBookId());
            if (index >= 0 && index < renderList.size()) {
                adapter.notifyItemChanged(index);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels presenter work once the fragment leaves its activity; callbacks that still
        // arrive return early because getActivity() is then null.
        if (presenter != null) {
            presenter.cancel();
        }
    }

    /**
     * Adapter over renderList: the row type picks the view holder, and clicks are routed back to
     * the fragment.
     */
    public class SearchRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // Positions past the end yield -1, a type onCreateViewHolder does not handle.
            if (renderList != null && position < renderList.size()) {
                return renderList.get(position).type;
            }
            return -1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FragmentActivity activity = getActivity();
            LayoutInflater inflater = LayoutInflater.from(activity);
            RecyclerView.ViewHolder viewHolder = null;
            // Unknown types match no case and return null, so no other type value may reach
            // renderList.
            switch (viewType) {
                case typeResult:
                    viewHolder = new SearchResultViewHolder(inflater.inflate(R.layout.module_view_holder_search_result, parent, false), activity);
                    break;
                case typeRecommend:
                    viewHolder = new SearchRecommendLineFourViewHolder(inflater.inflate(R.layout.module_view_holder_search_recom_four, parent, false), activity);
                    break;
                case typeBottomTips:
                    viewHolder = new BottomTipsViewHolder(inflater.inflate(R.layout.fragment_book_store_item_tips, parent, false), activity);
                    break;
                case typeLoadError:
                    viewHolder = new LoadErrorViewHolder(inflater.inflate(R.layout.fragment_book_store_item_load_error, parent, false), activity);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
            ((BaseViewHolder) viewHolder).renderView(renderList.get(position), new BaseViewHolder.ViewHolderListener() {
                @Override
                public void onClickListener(Object mItem, String POSITION_KEY, Object... args) {
                    if (getActivity() == null) {
                        return;
                    }

                    // For result and recommend rows args[0] must hold the book id as an Integer or
                    // the cast fails; result clicks also report an event whose ori is "1" when the
                    // item has no ori and "2" otherwise.
                    if (viewHolder instanceof SearchResultViewHolder) {
                        int bookId = (int) args[0];
                        BookDetailActivity.launch(getActivity(), bookId, POSITION_KEY);
                        SearchRenderObject renderObject = (SearchRenderObject) mItem;
                        SearchResultResponse.Item bean = renderObject.listBean;
                        if (bean != null) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("tipsStyle", String.valueOf(bean.tipsStyle));
                            map.put("bookId", String.valueOf(bean.bookId));
                            map.put("source", String.valueOf(bean.source));
                            map.put("ori", TextUtils.isEmpty(bean.getOri()) ? "1" : "2");
                            EventTracker.getInstance().trackEvent("15-4-2", "click", EventTracker.getInstance().buildParams(0, renderObject.trace, map));
                        }
                    } else if (viewHolder instanceof SearchRecommendLineFourViewHolder) {
                        int bookId = (int) args[0];
                        BookDetailActivity.launch(getActivity(), bookId, POSITION_KEY);
                    } else if (viewHolder instanceof LoadErrorViewHolder) {
                        // The retry row asks again for the page that failed, because onPageError
                        // already stepped page back.
                        loadNextPage();
                    }
                }

                @Override
                public void onLongClick(Object mItem, String POSITION_KEY, Object... args) {

                }

                @Override
                public void onReadBtnClickListener(Object mItem, String POSITION_KEY, Object... args) {

                }
            });
        }

        @Override
        public int getItemCount() {
            return renderList.size();
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
            ((BaseViewHolder) holder).viewRecycled();
        }
    }

    @Override
    public void onPageError(int request, String errorMsg) {
        // Undoes the increment made for this request so a retry asks for the same page: with page
        // 2 loaded, loadNextPage moves to 3, the failure returns it to 2, and the next
        // loadNextPage asks for 3 again. A failed first page leaves page at 0 until a caller sets
        // it to 1.
        page--;
        // Checked on the calling thread before posting; the view work itself runs through
        // YYHandler on the UI thread.
        if (getActivity() == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(() -> {
            showErrorState();
        });
    }

    /**
     * With no rows yet the whole page becomes the no-network view; otherwise load-more finishes as
     * failed and one retry row goes at the end, replacing any earlier one so repeated failures
     * never stack.
     */
    private void showErrorState() {
        if (renderList.size() <= 0) {
            noContentLayout.setVisibility(View.GONE);
            noNetLayout.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.finishLoadMore(false);
            removeLoadErrorItems();
            SearchRenderObject renderObject = new SearchRenderObject();
            renderObject.type = typeLoadError;
            renderList.add(renderObject);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSearchResult(SearchResultResponse bean, String searchContent, int whichPage) {
        if (getActivity() == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(() -> {
            renderResult(whichPage, bean, searchContent);
        });
    }

    /**
     * Page 1 replaces the list and scrolls to the top; later pages append. A recommend strip is
     * placed before the fifth result of the page, or after its last result if it has four or
     * fewer, but only when the response carries at least four recommendations.
     */
    private void renderResult(int whichPage, SearchResultResponse bean, String searchContent) {
        refreshLayout.finishLoadMore();

        if (whichPage == 1) {
            renderList.clear();
            recyclerView.scrollToPosition(0);
        }

        if (bean.items != null) {
            int position = 0;
            List<SearchResultResponse.Item> items = bean.items;
            for (SearchResultResponse.Item item : items) {
                // position counts results of this page only, so every page that carries
                // recommendations gets its own strip. Example: 20 items give results 0-3, the
                // strip, then results 4-19; 3 items give results 0-2, then the strip with
                // resultIndex 3.
                if (position == 4 && bean.recommendList != null && bean.recommendList.size() >= 4) {
                    SearchRenderObject resultObject = new SearchRenderObject();
                    resultObject.type = typeRecommend;
                    resultObject.trace = trace;
                    resultObject.associateWord = searchContent;
                    resultObject.recommendList = bean.recommendList;
                    resultObject.resultIndex = position;
                    resultObject.sortValue = sortValue;
                    resultObject.source = source;
                    resultObject.preCfgId = preCfgId;
                    resultObject.preId = preId;
                    renderList.add(resultObject);
                }

                SearchRenderObject renderObject = new SearchRenderObject();
                renderObject.type = typeResult;
                renderObject.trace = trace;
                renderObject.associateWord = searchContent;
                renderObject.resultIndex = position;
                renderObject.sortValue = sortValue;
                renderObject.listBean = item;
                renderObject.source = source;
                renderObject.preCfgId = preCfgId;
                renderObject.preId = preId;
                renderList.add(renderObject);
                position++;
            }

            // Covers pages with at most four results, where the loop never reached position 4;
            // with five or more the strip is already in and position is above 4.
            if (position <= 4 && bean.recommendList != null && bean.recommendList.size() >= 4) {
                SearchRenderObject resultObject = new SearchRenderObject();
                resultObject.trace = trace;
                resultObject.type = typeRecommend;
                resultObject.associateWord = searchContent;
                resultObject.recommendList = bean.recommendList;
                resultObject.resultIndex = position;
                resultObject.sortValue = sortValue;
                resultObject.source = source;
                resultObject.preCfgId = preCfgId;
                resultObject.preId = preId;
                renderList.add(resultObject);
            }

            // A short page ends paging: load-more is switched off and a bottom tips row closes the
            // list. With pageSize 20 a page of 12 items does this, while a full page of 20 leaves
            // load-more on.
            if (bean.items.size() < pageSize && renderList.size() > 0) {
                refreshLayout.setEnableLoadMore(false);
                SearchRenderObject renderObject = new SearchRenderObject();
                renderObject.trace = trace;
                renderObject.type = typeBottomTips;
                renderObject.source = source;
                renderObject.preCfgId = preCfgId;
                renderObject.preId = preId;
                renderList.add(renderObject);
            }
        } else {
            // A response without items also ends paging, but the tips row is added only below
            // earlier rows.
            if (renderList.size() > 0) {
                refreshLayout.setEnableLoadMore(false);
                SearchRenderObject renderObject = new SearchRenderObject();
                renderObject.trace = trace;
                renderObject.type = typeBottomTips;
                renderObject.source = source;
                renderObject.preCfgId = preCfgId;
                renderObject.preId = preId;
                renderList.add(renderObject);
            }
        }

        // An empty list after this page shows the no-content view instead of the list.
        if (renderList.size() <= 0) {
            noNetLayout.setVisibility(View.GONE);
            noContentLayout.setVisibility(View.VISIBLE);
        } else {
            // Flags are recomputed over the whole list, then any retry row from an earlier failure
            // is dropped before the adapter refreshes.
            updateItemPositions();
            noNetLayout.setVisibility(View.GONE);
            noContentLayout.setVisibility(View.GONE);
            removeLoadErrorItems();
            adapter.notifyDataSetChanged();
        }
    }

    private void removeLoadErrorItems() {
        // Removing through the iterator keeps the traversal valid while rows are deleted.
        Iterator<SearchRenderObject> iterator = renderList.iterator();
        while (iterator.hasNext()) {
            SearchRenderObject next = iterator.next();
            if (next.type == typeLoadError) {
                iterator.remove();
            }
        }
    }

    /**
     * Marks rows that start or end a visual group through isTop and isBottom. A recommend strip
     * starts a group and ends the one above it; the first row starts one; the last row ends one,
     * and when it is a tips or retry row the row above ends too; other rows have both flags
     * cleared. Example: results 0-3, strip, results 4-5, tips gives isTop on row 0 and the strip,
     * isBottom on result 3, result 5 and tips.
     */
    private void updateItemPositions() {
        for (int i = 0; i < renderList.size(); i++) {
            SearchRenderObject renderObject = renderList.get(i);
            if (renderObject.type == typeRecommend) {
                renderObject.isTop = true;
                // Rows are visited in order, so a row cleared by the else branch at i - 1 gets
                // isBottom set here afterwards and keeps it.
                if (i - 1 >= 0) {
                    SearchRenderObject overNextRenderObject = renderList.get(i - 1);
                    overNextRenderObject.isBottom = true;
                }

            } else if (i == 0) {
                renderObject.isTop = true;
            } else if (i == renderList.size() - 1) {
                renderObject.isBottom = true;
                if (renderObject.type == typeBottomTips || renderObject.type == typeLoadError) {
                    // A one-row list is caught by i == 0 first, so here i is at least 1 and i - 1
                    // is in range.
                    SearchRenderObject lastRenderObject = renderList.get(i - 1);
                    lastRenderObject.isBottom = true;
                }
            } else {
                renderObject.isTop = false;
                renderObject.isBottom = false;
            }
        }
    }

    /**
     * Load-more listener; each pull-up asks for the following page.
     */
    private void onRefresh(RefreshLayout layout) {
        loadNextPage();
    }

    /**
     * Highlights the sort label, closes the filter panel and opens the sort popup; the label
     * returns to its normal style when the popup is dismissed.
     */
    private void onSortClick(View v) {
        sortText.reportClick();
        updateSortTextStyle(true);
        notifyResultCallback();
        updateFilterTextStyle(false);
        filtrateGroup.setVisibility(View.GONE);
        filtrateContainer.setBackgroundColor(ResUtil.getColor(R.color.transColor));

        showRelevanceSortPopup();
    }

    /**
     * Toggles the filter panel. Opening reports a click, makes the bar white and resets the sort
     * label's style; closing restores the transparent bar and a filter label style that still
     * reflects any chosen filters.
     */
    private void onFilterClick(View v) {
        if (filtrateGroup.getVisibility() == View.GONE) {//展开筛选区
            filterText.reportClick();
            filtrateGroup.setVisibility(View.VISIBLE);
            filtrateContainer.setBackgroundColor(ResUtil.getColor(R.color.color_white));
            updateFilterTextStyle(true);
            notifyResultCallback();
            updateSortTextStyle(false);
        } else {
            filtrateGroup.setVisibility(View.GONE);
            filtrateContainer.setBackgroundColor(ResUtil.getColor(R.color.transColor));
            updateFilterTextStyle(false);
        }
    }

    /**
     * Runs when filtrateGroup reports a change of choices; restarts from page 1 with the new
     * choices.
     */
    private void onFiltrateChanged() {
        filtrateContainer.setBackgroundColor(ResUtil.getColor(R.color.transColor));
        updateFilterTextStyle(false);
        page = 1;
        requestFirstPage();
    }


    /**
     * The filter label is highlighted while the panel is open or while any filter choice is set,
     * and grey otherwise.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void updateFilterTextStyle(boolean isSelected) {
        if (isSelected) {
            filterText.setTextColor(getResources().getColor(R.color.color_theme));
            filterText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_search_filter_select), null, null, null);
        } else if (filtrateGroup.getChoiceMap().size() > 0) {
            filterText.setTextColor(getResources().getColor(R.color.color_theme));
            filterText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_search_filter_select), null, null, null);
        } else {
            filterText.setTextColor(getResources().getColor(R.color.black999));
            filterText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_search_filter), null, null, null);
        }
    }

    /**
     * Pressed style while the popup is open, highlighted with another icon while a sort value is
     * set, grey otherwise. Since applySortOptions takes sortValue from the first option, the label
     * is highlighted after options load whenever that value is non-empty.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void updateSortTextStyle(boolean isSelected) {
        if (isSelected) {
            sortText.setTextColor(getResources().getColor(R.color.color_theme));
            sortText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.search_filtrate_zonghe_dianji), null);
        } else if (!TextUtils.isEmpty(sortValue)) {
            sortText.setTextColor(getResources().getColor(R.color.color_theme));
            sortText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.search_filtrate_zonghe_dao), null);
        } else {
            sortText.setTextColor(getResources().getColor(R.color.black999));
            sortText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.search_filtrate_zonghe), null);
        }
    }

    public ListPopup<?> sortPopup;

    public SortOptionAdapter sortAdapter;

    /**
     * Does nothing until sort options arrive. Popup and adapter are made once and reused; the
     * adapter receives sortOptions only when created, while size and listeners are set again on
     * each show.
     */
    private void showRelevanceSortPopup() {
        if (sortOptions == null || sortOptions.isEmpty()) {
            return;
        }

        if (sortPopup == null) {
            sortPopup = new ListPopup<>(getActivity());
        }

        if (sortAdapter == null) {
            sortAdapter = new SortOptionAdapter(getActivity());
            sortPopup.setAdapter(sortAdapter);
            sortAdapter.setData(sortOptions);
        }

        sortPopup.setSize(JsonUtil.dp(134.0F), JsonUtil.dp(277.0F), (parent, view, position, id) -> {
            onSortItemSelected(parent, view, position, id);
        });

        sortPopup.setOnDismissListener(() -> {
            onPopupDismiss();
        });
        sortPopup.showAsDropDown(sortText);
    }

    private void onPopupDismiss() {
        updateSortTextStyle(false);
    }

    /**
     * Takes name and value of the option at position, relabels the sort and requests page 1;
     * requestFirstPage then sends recommend flag 0 unless the new value is empty and no filter is
     * chosen.
     */
    private void onSortItemSelected(AdapterView parent, View v, int position, long id) {
        sortAdapter.setSelected(position);
        sortName = sortOptions.get(position).name;
        sortValue = sortOptions.get(position).value;
        sortText.setText(sortName);
        updateSortTextStyle(false);
        page = 1;
        requestFirstPage();
        sortPopup.dismiss();
    }

    /**
     * filtrateContainer is made visible only in onSortOptionsLoaded, so while it is hidden the
     * options are requested again; search(false, ...) keeps the current filter choices.
     */
    private void onNoNetClick(View view) {
        noNetLayout.setVisibility(View.GONE);
        noContentLayout.setVisibility(View.GONE);
        if (filtrateContainer.getVisibility() == View.GONE) {
            presenter.loadSortOptions();
        }
        search(false, source);
    }

    /**
     * Same retry path as onNoNetClick, started from the no-content view.
     */
    private void onNoContentClick(View view) {
        noNetLayout.setVisibility(View.GONE);
        noContentLayout.setVisibility(View.GONE);
        if (filtrateContainer.getVisibility() == View.GONE) {
            presenter.loadSortOptions();
        }
        search(false, source);
    }

    public @Override
    void setPresenter(SearchContract.SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSortOptions(SortOptionsResponse bean) {
        if (getActivity() == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(() -> {
            onSortOptionsLoaded(bean);
        });
    }

    /**
     * Requires a response whose data holds at least one option; the first option labels the sort
     * and, through applySortOptions, becomes the current sort, and the response's filters are
     * bound to filtrateGroup.
     */
    private void onSortOptionsLoaded(SortOptionsResponse sortOptionsResponse) {
        filtrateContainer.setVisibility(View.VISIBLE);
        sortText.setText(sortOptionsResponse.data.options.get(0).name);
        applySortOptions(sortOptionsResponse.data, trace);
        filtrateGroup.bind(sortOptionsResponse.filters, trace);
    }


    /**
     * 从下至上滚动加载下一页
     */
    private void loadNextPage() {
        // Incremented before the request so the presenter gets the next page; onPageError steps it
        // back. Paging requests send recommend flag 0.
        page++;
        this.requestSearch(0);
    }

    public static SearchResultFragment newInstance(String trace) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TRACE_KEY_NAME, trace);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only rows built after this call carry the new values, and each search call overwrites source
     * with its own argument.
     */
    public void setPreInfo(int source, String preCfgId, String preId) {
        this.source = source;
        this.preCfgId = preCfgId;
        this.preId = preId;
    }

    /**
     * Re-enables load-more and sends the current page with sort and filter parameters. The sort
     * goes in under filterKey when that key is set; filter choices are added afterwards, so a
     * choice with the same key replaces it: filterKey k with sortValue 2 plus a choice k=5 sends
     * k=5.
     */
    private void requestSearch(int isRecomType) {
        refreshLayout.setEnableLoadMore(true);
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(filterKey)) {
            params.put(filterKey, sortValue);
        }
        for (Map.Entry<String, String> entry : filtrateGroup.getChoiceMap().entrySet()) {
            params.put(entry.getKey(), entry.getValue());
        }

        presenter.search(page, pageSize, getSearchContent(), isRecomType, params);
    }

    /**
     * Callers set page to 1 first. The flag is 1 only when sortValue is empty and no filter choice
     * is set; any chosen sort value or filter sends 0.
     */
    private void requestFirstPage() {
        int isRecomType = 0;
        if (TextUtils.isEmpty(sortValue) && filtrateGroup.getChoiceMap().size() <= 0) {
            isRecomType = 1;
        }
        requestSearch(isRecomType);
    }

    /**
     * Index of the first row whose item has this bookId, or -1; only result rows carry listBean,
     * so other rows are skipped.
     */
    private int findItemPosition(int bookId) {
        if (renderList != null && renderList.size() > 0) {
            for (int index = 0; index < renderList.size(); index++) {
                SearchRenderObject dataRenderObject = renderList.get(index);
                if (dataRenderObject != null && dataRenderObject.listBean != null) {
                    if (dataRenderObject.listBean.bookId == bookId) {
                        return index;
                    }
                }
            }
        }
        return -1;
    }

    private String getKeyword() {
        // Keyword from the provider with every '&' removed and the ends trimmed; empty when no
        // provider is set.
        return keywordProvider == null ? "" : keywordProvider.getKeyword().replaceAll("&", "").trim();
    }

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public void setResultCallback(ResultCallback listener) {
        this.resultCallback = listener;
    }

    public void setKeywordProvider(KeywordProvider listener) {
        this.keywordProvider = listener;
    }

    private void notifyResultCallback() {
        if (this.resultCallback != null) {
            this.resultCallback.onUserAction();
        }
    }

    /**
     * Empties the list and refreshes the adapter; page and the load-more state are left as they
     * are.
     */
    public void clearResults() {
        renderList.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * 加载列表
     */
    public void search(boolean isUpdateSortOptions, int source) {
        // Starts over from page 1 with recommend flag 1, closing the filter panel and resetting
        // both label styles. source is stored first, so a call before the view exists only records
        // it and returns at the null check. isUpdateSortOptions also clears filter choices and
        // puts sortName back on the sort label.
        this.source = source;
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setEnableLoadMore(true);
        noNetLayout.setVisibility(View.GONE);
        noContentLayout.setVisibility(View.GONE);
        notifyResultCallback();
        getSearchContent();
        if (isUpdateSortOptions) {
            filtrateGroup.resetAll();
            sortText.setText(sortName);
        }
        updateSortTextStyle(false);
        filtrateGroup.setVisibility(View.GONE);
        filtrateContainer.setBackgroundColor(ResUtil.getColor(R.color.transColor));
        updateFilterTextStyle(false);
        page = 1;
        this.requestSearch(1);
    }

    @Override
    public void onRequestError(int request, String errorMsg) {
        if (getActivity() == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(() -> {
        });
    }

    @Override
    public void ensureActivity() {
        getActivity();
    }

    public void applySortOptions(SortOptionsResponse.Data data, String trace) {
        if (data == null || data.options == null) {
            return;
        }
        // The first option becomes the current sort, so options must be non-empty. Options
        // replace any earlier ones in sortOptions.
        this.filterKey = data.filterKey;
        this.sortName = data.options.get(0).name;
        this.sortValue = data.options.get(0).value;
        sortOptions.clear();
        sortOptions.addAll(data.options);
    }

    public static void triggerCallback(SearchResultFragment fragment) {
        fragment.notifyResultCallback();
    }

    /**
     * Returns the fragment's own list, not a copy; changes made through it reach the screen only
     * after an adapter notify.
     */
    public static List getRenderList(SearchResultFragment fragment) {
        return fragment.renderList;
    }

    public static void loadMoreFromAdapter(SearchResultFragment fragment) {
        // Same path as pull-up load-more: page advances and the next page is requested.
        fragment.loadNextPage();
    }
}
