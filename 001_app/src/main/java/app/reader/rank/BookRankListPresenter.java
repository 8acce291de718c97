/*
 * Fetches rank-page data for a RankContract.View2: the secondary page, the page config and paged
 * rank lists. Each goes through a BookSelectedApi call whose ApiListener parses the payload with
 * JsonUtil and hands it to one view method, or hands an error to the matching error method. A
 * response code of 0 is the only success case. The one piece of shared state is the view
 * reference: release clears it, and every callback checks it first, so late responses are dropped.
 * Only loadConfigData goes through a background executor, where it reads the read history from the
 * database before calling the API.
 */
package app.reader.rank;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.bookVault.BookVaultRankListBean;
import com.evveza.adreader.service.api.BookSelectedApi;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;

import java.util.List;

import app.core.JsonUtil;
import app.reader.rank.model.RankConfigBean;
import app.reader.rank.model.RankDetailInfo;

public class BookRankListPresenter implements RankContract.Presenter {

    private final static String TAG = "BookRankListPresenter";

    /**
     * Becomes null once release has run; each callback reads it when the response arrives, not
     * when the request was made.
     */
    private RankContract.View2 view;

    public BookRankListPresenter(RankContract.View2 view) {
        this.view = view;
    }

    @Override
    public void release() {
        if (view != null) {
            // After this, pending callbacks from all three load methods return without touching
            // the view, and loadConfigData returns before submitting any work.
            view = null;
        }
    }

    @Override
    public void loadSecondPage(int classify, int id, int type) {
        BookSelectedApi.instance().getRankListSecondPage(EvveZaApplication.getContext(), classify,id,type, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                if (view == null) {
                    return;
                }
                // Transport failure: the first argument is always false here.
                view.showSecondPageError(false, code, msg);
            }

            @Override
            public void onResponse(ApiResponse response) {
                if (view == null) {
                    return;
                }
                if (response.getCode() == 0) {
                    // The data payload is parsed into RankDetailInfo by class; a non-zero code
                    // goes to the error method with the server's code and message.
                    RankDetailInfo detailInfo = JsonUtil.fromJson(response.getData(), RankDetailInfo.class);
                    view.showSecondPage(detailInfo);
                } else {
                    view.showSecondPageError(false, response.getCode(), response.getMsg());
                }
            }
        });
    }

    @Override
    public void loadConfigData(int classify, int id) {
        if (view == null) {
            return;
        }
        // The history lookup and the request both start from a high-priority background task,
        // which keeps the database read off the caller's thread.
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
            @Override
            public void run() {
                // Stays 0 when the lookup with the fixed argument 9 returns no row, and that 0 is
                // what the config request then carries.
                int historyBookId = 0;
                BookReadHistoryItem currentHistoryBook =
                        AppDatabase.getInstance().bookReadHistoryDao().getReadHistoryItem(9);
                if (currentHistoryBook != null) {
                    historyBookId = currentHistoryBook.bookId;
                }
                BookSelectedApi.instance().getRankListConfigData(EvveZaApplication.getContext(), classify, id, historyBookId,  new ApiListener() {
                    @Override
                    public void onFailure(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.showConfigError(false, code, msg);
                    }

                    @Override
                    public void onResponse(ApiResponse response) {
                        if (view == null) {
                            return;
                        }
                        if (response.getCode() == 0) {
                            RankConfigBean result = JsonUtil.fromJsonType(response.getData(), new TypeToken<RankConfigBean>(){}.getType());
                            view.showConfigData(result);
                        } else {
                            // Unlike onFailure, which passes false, a non-zero response code
                            // reports with the first argument true.
                            view.showConfigError(true, response.getCode(), response.getMsg());
                        }
                    }
                });
            }
        });
    }

    @Override
    public void loadRankList(String channelId, int type, int rankId, int page, int per) {
        BookSelectedApi.instance().getBookRankListDataNew(
                EvveZaApplication.getContext(), channelId, type, rankId, page, per, new ApiListener() {

            @Override
            public void onFailure(int code, String msg) {
                if (view == null) {
                    return;
                }
                view.showRankListError(false, code, msg);
            }

            @Override
            public void onResponse(ApiResponse response) {

                if (view == null) {
                    return;
                }
                if (response.getCode() == 0) {
                    // A TypeToken supplies the full List<BookVaultRankListBean> type, which a
                    // plain class literal cannot express under erasure.
                    List<BookVaultRankListBean> list = JsonUtil.fromJsonType(response.getData(),
                            new TypeToken<List<BookVaultRankListBean>>() {}.getType());
                    // The flag is true only for the first page: page 1 gives true, page 2 gives
                    // false.
                    view.showRankList(list, page == 1);
                } else {
                    view.showRankListError(false, response.getCode(), response.getMsg());
                }
            }

        });
        }
    }
