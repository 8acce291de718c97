/*
 * Drives the ranking screen: loadPage posts a paged form request and pushes parsed books or an
 * error to the view, while fetchRankList fetches rank detail separately. Paging state lives in the
 * page field, which loadPage resets on clearList and nextPage advances after each successful
 * parse. All list requests share requestTag, so cancel stops whichever list request is in flight.
 */
package app.bookstore.rank.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.BookSelectedApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import app.bookstore.model.HomeData;
import app.core.JsonUtil;
import app.reader.rank.model.RankDetailInfo;

public class RankPresenter implements RankContract.RankPresenterContract {
    public RankContract.RankView view;
    /**
     * Shared tag for every list request, used by both postFormASyncWithTag and cancel.
     */
    public String requestTag = "rank_list_item_info";
    private List<HomeData.BookItem> bookList;
    /**
     * Page numbering starts at 1; after a first load succeeds it becomes 2, so the next loadPage
     * with clearList false asks for page 2.
     */
    private int page = 1;
    private int pageSize = 20;

    public RankPresenter(RankContract.RankView view) {
        this.view = view;
        // The view receives its presenter here, so it can call back as soon as construction ends.
        this.view.setPresenter(this);
    }

    @Override
    public void nextPage() {
        page++;
    }

    @Override
    public void cancel() {
        if (requestTag != null) {
            HttpEngine.getInstance().cancel(requestTag);
        }

    }

    @Override
    public void fetchRankList(int classify, int rankId, int secondTabId) {
        // Failures are ignored, and the view only hears back when the response code is 0.
        BookSelectedApi.instance().getRankListSecondPage(EvveZaApplication.getContext(), classify, rankId, secondTabId, new ApiListener() {
            @Override
            public void onFailure(int statusCode, String msg) {

            }

            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    RankDetailInfo rankInfo = (RankDetailInfo) JsonUtil.parseObject(response.getData(), RankDetailInfo.class);
                    view.showRankInfo(rankInfo);
                }
            }
        });
    }

    @Override
    public void loadPage(Context mContext, int rankId, int tab1, String tabId, boolean clearList) {
        // Restarting from page 1 matches the view replacing its list rather than appending.
        if (clearList) {
            page = 1;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("rankId", rankId + "");
        // Nav type and value are sent only together, and only when a non-empty tabId is given;
        // otherwise just the rank is queried.
        if (!TextUtils.isEmpty(tabId)) {
            params.put("navType", tab1 + "");
            params.put("navValue", tabId);
        }
        params.put("page", page + "");
        params.put("psize", pageSize + "");
        // The params map goes both into building the URL and into the form body.
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 76, params);
        ApiEngine.postFormASyncWithTag(requestTag, url, params, new ApiListener() {
            @Override
            public void onFailure(int statusCode, String msg) {
                if (view != null) {
                    view.showError(clearList);
                }

            }

            @Override
            public void onResponse(ApiResponse response) {
                try {
                    if (response.getCode() != 0) {
                        if (view != null) {
                            view.showError(clearList);
                            return;
                        }
                    }
                    // A TypeToken keeps the generic element type that a plain List.class would
                    // lose, so Gson can build BookItem objects.
                    Type type = new TypeToken<List<HomeData.BookItem>>() {
                    }.getType();
                    bookList = (List<HomeData.BookItem>) JsonUtil.parseByType(response.getData(), type);
                    if (view != null) {
                        // The page advances even when the returned list is empty, so a further
                        // call asks for the page after it.
                        nextPage();
                        boolean isEmpty = bookList == null || bookList.size() == 0;
                        view.showBookList(bookList, clearList, isEmpty);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure is reported the same way as a network failure, with the
                    // clearList flag passed on.
                    if (view != null) {
                        view.showError(clearList);
                    }
                }
            }
        }, true);
    }
}
