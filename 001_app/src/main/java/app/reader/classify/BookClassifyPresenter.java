/*
 * Loads classify data over the network and hands it to whichever view the presenter was built
 * with. Both load methods post a form request through ApiEngine under a tag. A code-0 reply is
 * parsed into BookClassifyResponse with JsonUtil, and other results go to loadError. loadClassify
 * passes the whole response on, while loadClassifyPage takes the same response and picks the one
 * entry whose id matches. The tag fields are the state that cancel uses, and before any page load
 * the page tag is the bare prefix without an id.
 */
package app.reader.classify;

import android.text.TextUtils;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.HashMap;
import java.util.List;

import app.core.JsonUtil;
import app.reader.classify.response.BookClassifyResponse;

/**
 * 书籍分类 Presenter
 * @description 负责分类列表和分类页面的数据加载，通过 ApiEngine 处理网络请求，
 *              结果通过 ClassifyView/PageView 回调到界面。
 */
public class BookClassifyPresenter implements BookClassifyContract.Presenter {

    public String classifyInfoTag = "book_classify_info";
    public BookClassifyContract.ClassifyView classifyView;
    public BookClassifyContract.PageView pageView;
    /**
     * The classify id is appended to this tag when a page loads, so cancel() stops only this
     * presenter's latest page request.
     */
    public String classifyPageInfoTag = "book_classify_page_info_";

    /**
     * Each constructor sets only one of the two view fields, and the other stays null. Every
     * callback checks its view for null, so results meant for the unset view are dropped.
     */
    public BookClassifyPresenter(BookClassifyContract.ClassifyView view) {
        classifyView = view;
        classifyView.setPresenter(this);
    }

    public BookClassifyPresenter(BookClassifyContract.PageView view) {
        pageView = view;
        pageView.setPresenter(this);
    }

    @Override
    public void cancel() {
        // Stops both the list request and the latest page request, whichever view this presenter
        // serves.
        HttpEngine.getInstance().cancel(classifyInfoTag);
        HttpEngine.getInstance().cancel(classifyPageInfoTag);
    }

    /**
     * 加载分类信息
     * @description 请求分类列表接口，成功后回调 ClassifyView.showClassifyInfo()，
     *              失败时回调 ClassifyView.loadError()。
     * @param classifyId 分类 ID，为空时不拼入参数
     */
    @Override
    public void loadClassify(String classifyId) {
        HashMap<String, String> maps = new HashMap<>();
        // A null or empty id leaves the map empty, so the request carries no classify parameter.
        if (!TextUtils.isEmpty(classifyId)) {
            maps.put("classify", classifyId);
        }
        // The same map is used to build the URL and as the form body.
        String path = ActionUrl.getUrl(EvveZaApplication.getContext(), 74, maps);
        ApiEngine.postFormASyncWithTag(classifyInfoTag, path, maps, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                if (classifyView != null) {
                    classifyView.loadError(code, msg);
                }
            }

            @Override
            public void onResponse(ApiResponse response) {
                // Only code 0 counts as success; any other code is forwarded with the server's
                // message.
                if (response.getCode() == 0) {
                    BookClassifyResponse bookClassifyInfoBean =
                            (BookClassifyResponse) JsonUtil.fromJson(response.getData(), BookClassifyResponse.class);
                    if (classifyView != null) {
                        classifyView.showClassifyInfo(bookClassifyInfoBean);
                    }
                } else {
                    if (classifyView != null) {
                        classifyView.loadError(response.getCode(), response.getMsg());
                    }
                }
            }
        },true);
    }

    @Override
    public void loadClassifyPage(int classifyId) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("classify", classifyId + "");
        // Uses the same endpoint number as loadClassify, so the page is cut out of the full
        // classify reply rather than fetched on its own.
        String path = ActionUrl.getUrl(EvveZaApplication.getContext(), 74, maps);
        // The tag is rebuilt on every call, so a later load replaces the tag that cancel will use.
        // For example, id 12 gives book_classify_page_info_12.
        classifyPageInfoTag = "book_classify_page_info_" + classifyId;
        ApiEngine.postFormASyncWithTag(classifyPageInfoTag, path,
                maps, new ApiListener() {
                    @Override
                    public void onFailure(int code, String msg) {
                        if (pageView != null) {
                            pageView.loadError(code, msg);
                        }
                    }

                    @Override
                    public void onResponse(ApiResponse response) {
                        if (response.getCode() == 0) {
                            BookClassifyResponse bookClassifyInfoBean = (BookClassifyResponse) JsonUtil.fromJson(response.getData(), BookClassifyResponse.class);
                            List<BookClassifyBean> classifyBeans = bookClassifyInfoBean.getClassifyList();
                            if (classifyBeans != null) {
                                boolean matchId = false;
                                // A linear search takes the first entry with an equal id. For
                                // example, with ids [3, 12, 12] and classifyId 12, the second
                                // element is shown and the loop stops.
                                for (BookClassifyBean bean : classifyBeans) {
                                    if (bean.id == classifyId) {
                                        matchId = true;
                                        if (pageView != null) {
                                            pageView.showClassifyPage(bean.secondClassify,
                                                    bean.modules, bean.style, bean.tags);
                                        }
                                        break;
                                    }
                                }
                                // A missing id is reported as an error with code 0 and the id in
                                // the message, not as an empty page.
                                if (!matchId) {
                                    if (pageView != null) {
                                        pageView.loadError(0,
                                                "not search match list classifyId: " + classifyId);
                                    }
                                }
                            } else {
                                // A reply whose list is absent or null is also reported with code
                                // 0.
                                if (pageView != null) {
                                    pageView.loadError(0,
                                            "list is null");
                                }
                            }
                        } else {
                            if (pageView != null) {
                                pageView.loadError(response.getCode(), response.getMsg());
                            }
                        }
                    }
                }, true);
    }
}
