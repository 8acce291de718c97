/*
 * Collects integer constants and the view and presenter roles for the book store rank screen. The
 * presenter loads sections, pages, banners and books, and can cancel. The view receives render
 * object lists, errors and failures, and reports its current page back.
 */
package bookstore.rank.contract;

import com.evveza.adreader.viewHolder.bookStore.BookStoreRenderObject;
import com.evveza.common.base.BaseContractView;

import java.util.List;

public interface BookStoreRankContract {

    int CODE_13 = 13;
    int CODE_14 = 14;
    int CODE_15 = 15;
    int CODE_16 = 16;

    /**
     * CODE_2 and CODE_2_2 are both 2, so a comparison against either one matches the same value.
     */
    int CODE_2 = 2;
    int CODE_1 = 1;
    int CODE_2_2 = 2;

    int CODE_3 = 3;
    int CODE_4 = 4;
    int CODE_34 = 34;
    int CODE_35 = 35;
    int CODE_36 = 36;
    int CODE_60 = 60;
    int CODE_61 = 61;
    int CODE_62 = 62;
    int CODE_100 = 100;
    int CODE_101 = 101;

    /**
     * This run repeats values 1 to 8 that are already defined above under other names; names with
     * equal values are interchangeable in comparisons.
     */
    int CODE_1_2 = 1;
    int CODE_2_3 = 2;
    int CODE_3_2 = 3;
    int CODE_4_2 = 4;
    int CODE_5 = 5;
    int CODE_6 = 6;
    int CODE_7 = 7;
    int CODE_8 = 8;

    int CODE_1_3 = 1;
    int CODE_2_4 = 2;
    int CODE_3_3 = 3;
    int CODE_4_3 = 4;
    int CODE_5_2 = 5;
    int CODE_6_2 = 6;
    int CODE_7_2 = 7;
    int CODE_8_2 = 8;

    /**
     * These equal the bannerType values that RankBannerPresenter maps to book row types 28 and 29.
     */
    int CODE_10 = 10;
    int CODE_12 = 12;

    int CODE_0 = 0;
    int CODE_31 = 31;
    int CODE_32 = 32;
    int CODE_33 = 33;

    int CODE_2_5 = 2;

    /**
     * Another run that reuses values from 1 to 30. Values 17 and 24 are absent.
     */
    int CODE_1_4 = 1;
    int CODE_3_4 = 3;
    int CODE_4_4 = 4;
    int CODE_5_3 = 5;
    int CODE_6_3 = 6;
    int CODE_7_3 = 7;
    int CODE_8_3 = 8;
    int CODE_9 = 9;
    int CODE_10_2 = 10;
    int CODE_11 = 11;
    int CODE_12_2 = 12;
    int CODE_13_2 = 13;
    int CODE_14_2 = 14;
    int CODE_15_2 = 15;
    int CODE_16_2 = 16;
    int CODE_18 = 18;
    int CODE_19 = 19;
    int CODE_20 = 20;
    int CODE_21 = 21;
    int CODE_22 = 22;
    int CODE_23 = 23;
    int CODE_25 = 25;
    int CODE_26 = 26;
    int CODE_27 = 27;
    int CODE_28 = 28;
    int CODE_29 = 29;
    int CODE_30 = 30;

    interface BookStoreRankView extends BaseContractView<BookStoreRankPresenter> {
        void showBooks(List<BookStoreRenderObject> books, boolean hasMore, boolean tab);

        void showError(int i, String msg, boolean tab);

        void showFailure(int i, String msg, boolean clearData);

        /**
         * Unlike showBooks, this variant also carries skipBottom and clearData flags.
         */
        void showPageBooks(List<BookStoreRenderObject> books, boolean tab, boolean hasMore, boolean skipBottom, boolean clearData);


        /**
         * Lets the presenter ask the view which page it is currently showing.
         */
        int getCurrentPage();
    }

    interface BookStoreRankPresenter {
        void cancel();


        void loadSection(int classify, String effectTime, boolean forbidRequestTab);

        void loadPage(String onlyCid, boolean isNeedTab, boolean isChanged, String effectTime, String trace);

        void loadBanner(String count, String adId, String trace);

        void loadBooks(String count, boolean isNeedTab, String trace, int mSubCategoryId);

    }

}
