package app.reader.core.module.search.presenter;

import java.util.HashMap;

import app.reader.history.SearchResultResponse;
import app.reader.history.SortOptionsResponse;

public interface SearchContract {

    interface SearchView {
        void setPresenter(SearchPresenter presenter);

        void onSortOptions(SortOptionsResponse bean);

        void onSearchResult(SearchResultResponse bean, String searchContent, int whichPage);

        void onPageError(int request, String errorMsg);

        void onRequestError(int request, String errorMsg);

        void ensureActivity();
    }

    interface SearchPresenter {
        void loadSortOptions();

        void search(int page, int pageSize, String searchContent, int isRecomType, HashMap<String, String> params);

        void cancel();
    }
}
