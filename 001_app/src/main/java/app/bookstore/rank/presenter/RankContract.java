/*
 * Pairs the ranking screen's view and presenter: the presenter loads pages of books and rank
 * details and pushes results back through the view callbacks.
 */
package app.bookstore.rank.presenter;

import android.content.Context;

import com.evveza.common.base.BaseContractView;

import java.util.List;

import app.bookstore.model.HomeData;
import app.reader.rank.model.RankDetailInfo;

public interface RankContract {
    int TAB_FIRST = 1;
    int TAB_SECOND = 2;

    interface RankView extends BaseContractView<RankPresenterContract> {
        /**
         * RankPresenter passes its clearList flag as isArray and passes true for tips when the
         * parsed list is null or empty.
         */
        void showBookList(List<HomeData.BookItem> bookList, boolean isArray, boolean tips);

        /**
         * isNext receives the clearList flag of the failed load, so the view can tell a failed
         * first page from a failed later page.
         */
        void showError(boolean isNext);

        void showRankInfo(RankDetailInfo bean);
    }

    interface RankPresenterContract {
        void nextPage();

        void loadPage(Context context, int rankId, int tab, String navValue, boolean clearList);

        void fetchRankList(int classify, int rankId, int secondTabId);

        void cancel();
    }
}
