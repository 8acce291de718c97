/*
 * Declares the two roles of a paged rank banner list. The presenter fetches by section and by
 * page. The view receives either render objects or an error, and each call carries the clean flag
 * through.
 */
package bookstore.rank.banner;

import com.evveza.adreader.viewHolder.bookStore.BookStoreRenderObject;
import com.evveza.common.base.BaseContractView;

import java.util.List;

public interface RankBannerContract {

    interface RankBannerViewContract extends BaseContractView<RankBannerPresenterContract> {

        void showRankBanners(String pageName, List<BookStoreRenderObject> bannerGroups, boolean showRefresh, boolean clean);

        void showError(int errorCode, String errorMessage, boolean clean);

    }

    interface RankBannerPresenterContract {

        void cancel();

        void load(String sectionId, boolean clean, String ignoreDateNum, String trace);
    }
}
