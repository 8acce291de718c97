/*
 * Fetches one page of rank banner data for a section, parses it into RankBannerData and turns each
 * date group into a header row plus a book row for the view. load posts a form request under
 * requestTag so that cancel can abort it. A response code of 0 leads to bindBanners and then
 * advances the shared page counter. Any other code, or a transport failure, goes to
 * view.showError. Because the counter persists between calls, only clean=true restarts at page 1.
 */
package bookstore.rank.banner;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.bookstore.BookStoreHeaderOnlyText;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.viewHolder.bookStore.BookStoreRenderObject;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.reader.core.stat.event.EventTracker;
import bookstore.rank.banner.bean.RankBannerData;
import app.core.JsonUtil;

public class RankBannerPresenter implements RankBannerContract.RankBannerPresenterContract {


    /**
     * Next page to request. It starts at 1, is reset by a clean load, and is incremented only
     * after a response with code 0, so a failed request retries the same page.
     */
    private int page = 1;

    /**
     * Tag attached to every request made by load; cancel hands the same tag to HttpEngine to abort
     * requests still in flight.
     */
    public String requestTag = "rank_banner_list";

    public RankBannerContract.RankBannerViewContract view;

    public RankBannerPresenter(RankBannerContract.RankBannerViewContract view) {
        this.view = view;
        // Registers this presenter with the view while it is being constructed, so the view holds
        // it before any load runs.
        view.setPresenter(this);
    }

    @Override
    public void cancel() {
        if (requestTag != null) {
            HttpEngine.getInstance().cancel(requestTag);
        }
    }

    @Override
    public void load(String sectionId, boolean clean, String ignoreDateNum, String trace) {
        // A clean load restarts paging; otherwise the current counter is sent, so after two
        // successful loads the request asks for page 3.
        if (clean) {
            page = 1;
        }
        Map<String, String> data = new HashMap<>();
        data.put("sectionId", sectionId);
        data.put("page", page + "");
        data.put("ignoreDateNum", ignoreDateNum);
        // The same map feeds both the URL built by ActionUrl and the form body posted below.
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 91, data);
        ApiEngine.postFormASyncWithTag(requestTag, url, data, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    Type type = new TypeToken<RankBannerData>() {
                    }.getType();
                    // The parsed bean may be null; bindBanners covers that case with a placeholder
                    // row.
                    RankBannerData bean = (RankBannerData) JsonUtil.fromJson(response.getData(), type);
                    bindBanners(bean, clean, trace);
                    // The counter advances after binding even when bindBanners found no data and
                    // showed only the placeholder.
                    page++;
                } else {
                    // Non-zero codes reach the view with an empty message; only onFailure forwards
                    // message text.
                    if (view != null) view.showError(response.getCode(), "", clean);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (view != null) view.showError(code, msg, clean);
            }
        }, true);
    }

    /**
     * Builds one flat render list in which each date group contributes two rows in order: a text
     * header, then the books, so n groups give 2n rows.
     */
    private void bindBanners(RankBannerData bean, boolean clean, String trace) {
        List<BookStoreRenderObject> list = new ArrayList<>();
        // With no data the view still gets exactly one type-100 row holding an empty list under
        // key 0, with an empty page name and refresh turned off.
        if (bean == null) {
            if (view != null) {
                BookStoreRenderObject bookStoreRenderObject = new BookStoreRenderObject();
                bookStoreRenderObject.type = 100;

                bookStoreRenderObject.mapKey = 0;
                bookStoreRenderObject.map.put(bookStoreRenderObject.mapKey,new ArrayList<>());
                list.add(bookStoreRenderObject);
                view.showRankBanners("",list,false,clean);
            }
            return;
        }
        for (RankBannerData.RankBannerDateGroup group : bean.dateGroups) {
            BookStoreHeaderOnlyText skipText = new BookStoreHeaderOnlyText();
            skipText.setId(0);
            skipText.setDisplayName(group.dateNumDesc);
            BookStoreRenderObject bookStoreRenderObject = new BookStoreRenderObject();
            bookStoreRenderObject.type = 3;

            bookStoreRenderObject.id = 10;
            bookStoreRenderObject.mapKey = bookStoreRenderObject.id;
            bookStoreRenderObject.isRankBannerList = true;
            // The header row wraps the group's date description in a one-element list under mapKey
            // 10, and every header shares that id.
            bookStoreRenderObject.map.put(bookStoreRenderObject.mapKey, Collections.singletonList(skipText));
            list.add(bookStoreRenderObject);
            BookStoreRenderObject bookStoreRenderObject2 = new BookStoreRenderObject();

            // bannerType 10 gives row type 28 and 12 gives 29; for any other value this code
            // assigns no type to the book row.
            if (bean.bannerType == 10) {
                bookStoreRenderObject2.type = 28;
            } else if (bean.bannerType == 12) {
                bookStoreRenderObject2.type = 29;
            }

            bookStoreRenderObject2.id = bean.bannerId;
            // The book row is keyed by the banner id, so every book row in one response shares
            // that key.
            bookStoreRenderObject2.mapKey = bookStoreRenderObject2.id;
            bookStoreRenderObject2.preTrace = trace;
            // The incoming trace is stored unchanged as preTrace, and an extended trace built with
            // a fixed event code is registered for the banner id.
            String newTrace = EventTracker.getInstance().buildTrace(trace, "33-14-2", "");
            bookStoreRenderObject2.addBookTrace(bean.bannerId, newTrace);
            bookStoreRenderObject2.isRankBannerList = true;

            // Copies the group's books into a new ArrayList, so the row's list is distinct from
            // the parsed bean's list.
            bookStoreRenderObject2.map.put(bookStoreRenderObject2.mapKey, new ArrayList<>(group.books));
            list.add(bookStoreRenderObject2);
        }
        // On success the banner's display name becomes the page name, and refresh is shown.
        if (view != null) view.showRankBanners(bean.displayName, list, true, clean);

    }
}
