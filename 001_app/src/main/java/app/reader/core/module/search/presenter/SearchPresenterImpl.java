package app.reader.core.module.search.presenter;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import app.reader.history.SearchResultResponse;
import app.reader.history.SortOptionsResponse;

/**
 * Loads the sort and filter choices and the result pages for the search result view. The
 * constructor hands itself to the view.
 */
public class SearchPresenterImpl implements SearchContract.SearchPresenter {
    private static final String TAG = "SearchPresenterImpl";
    private static final int ACTION_CONDITION = 69;
    private static final int ACTION_KEYWORD = 70;
    private static final int REQUEST_SORT_OPTIONS = 1;
    private static final int REQUEST_SEARCH = 2;

    private final SearchContract.SearchView view;
    private final Gson gson = new Gson();

    public SearchPresenterImpl(SearchContract.SearchView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadSortOptions() {
        Map<String, String> params = new HashMap<>();
        ApiEngine.postFormASyncWithTag(TAG, ActionUrl.getUrl(EvveZaApplication.getContext(), ACTION_CONDITION, params), params, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                view.onRequestError(REQUEST_SORT_OPTIONS, msg);
            }

            @Override
            public void onResponse(ApiResponse response) {
                SortOptionsResponse bean = response.getCode() == 0 ? parse(response, SortOptionsResponse.class) : null;
                if (bean == null || bean.data == null || bean.data.options == null || bean.data.options.isEmpty()) {
                    view.onRequestError(REQUEST_SORT_OPTIONS, response.getMsg());
                    return;
                }
                view.onSortOptions(bean);
            }
        });
    }

    @Override
    public void search(int page, int pageSize, String searchContent, int isRecomType, HashMap<String, String> params) {
        Map<String, String> form = new HashMap<>();
        if (params != null) {
            form.putAll(params);
        }
        form.put("keyword", searchContent == null ? "" : searchContent);
        form.put("page", String.valueOf(page));
        form.put("per", String.valueOf(pageSize));
        form.put("isRecomType", String.valueOf(isRecomType));
        ApiEngine.postFormASyncWithTag(TAG, ActionUrl.getUrl(EvveZaApplication.getContext(), ACTION_KEYWORD, form), form, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                view.onPageError(REQUEST_SEARCH, msg);
            }

            @Override
            public void onResponse(ApiResponse response) {
                SearchResultResponse bean = response.getCode() == 0 ? parse(response, SearchResultResponse.class) : null;
                if (bean == null) {
                    view.onPageError(REQUEST_SEARCH, response.getMsg());
                    return;
                }
                view.onSearchResult(bean, searchContent, page);
            }
        });
    }

    @Override
    public void cancel() {
        HttpEngine.getInstance().cancel(TAG);
    }

    private <T> T parse(ApiResponse response, Class<T> clazz) {
        Object data = response.getData();
        if (data == null) {
            return null;
        }
        try {
            return gson.fromJson(String.valueOf(data), clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
