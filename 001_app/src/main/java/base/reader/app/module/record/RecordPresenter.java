package base.reader.app.module.record;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import base.reader.app.module.record.bean.AdResponse;
import base.reader.app.module.record.bean.BaseAd2;
import base.reader.app.module.record.bean.BookRecord;

/**
 * Pages the records of one kind from the account server: 0 VIP rewards, 1 coin top-ups, 2 books
 * read with coins, 3 the chapters bought of one book, 4 withdrawals.
 */
public class RecordPresenter implements RecordContract.Presenter {
    private static final String TAG = "RecordPresenter";
    private static final int PAGE_SIZE = 20;
    /** The book details, as the screen numbers its list types. */
    private static final int TYPE_BOOK_DETAIL = 3;

    private RecordContract.View view;
    private final Gson gson = new Gson();
    private int page = 1;
    private boolean end;
    private boolean loading;
    private int generation;

    public RecordPresenter(RecordContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void refreshRecords(int recordType) {
        load(recordType, null, true);
    }

    @Override
    public void loadMoreRecords(int recordType) {
        load(recordType, null, false);
    }

    @Override
    public void refreshBookRecords(String bookId) {
        load(TYPE_BOOK_DETAIL, bookId, true);
    }

    @Override
    public void loadMoreBookRecords(String bookId) {
        load(TYPE_BOOK_DETAIL, bookId, false);
    }

    @Override
    public void cancel() {
        HttpEngine.getInstance().cancel(TAG);
        view = null;
    }

    private static int action(int recordType) {
        switch (recordType) {
            case 0:
                return 53;
            case 1:
                return 54;
            case 2:
                return 55;
            case 3:
                return 56;
            default:
                return 57;
        }
    }

    private void load(final int recordType, String bookId, final boolean isRefresh) {
        if (view == null) {
            return;
        }
        if (isRefresh) {
            page = 1;
            end = false;
            generation++;
        } else if (end) {
            view.onRequestFinished();
            return;
        }
        if (loading && !isRefresh) {
            return;
        }
        loading = true;
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("psize", String.valueOf(PAGE_SIZE));
        if (bookId != null) {
            params.put("bookId", bookId);
        }
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), action(recordType), params);
        final int requestGeneration = generation;
        ApiEngine.postFormASyncWithTag(TAG, url, params, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                if (requestGeneration != generation) {
                    return;
                }
                loading = false;
                if (view != null) {
                    view.onLoadFailed(code, msg, recordType, isRefresh);
                }
            }

            @Override
            public void onResponse(ApiResponse response) {
                if (requestGeneration != generation) {
                    return;
                }
                loading = false;
                if (view == null) {
                    return;
                }
                if (response.getCode() != 0) {
                    view.onLoadFailed(response.getCode(), response.getMsg(), recordType, isRefresh);
                    return;
                }
                List<BaseAd2> records = parse(response.getData(), recordType);
                page++;
                end = records.size() < PAGE_SIZE;
                view.onRecordsLoaded(records, isRefresh, end);
            }
        }, true);
    }

    /**
     * The data is the list itself, or an object that holds it under "list".
     */
    private List<BaseAd2> parse(Object data, int recordType) {
        List<BaseAd2> records = new ArrayList<>();
        if (data == null) {
            return records;
        }
        JsonElement element = JsonParser.parseString(String.valueOf(data));
        JsonArray array = null;
        if (element.isJsonArray()) {
            array = element.getAsJsonArray();
        } else if (element.isJsonObject() && element.getAsJsonObject().has("list")
                && element.getAsJsonObject().get("list").isJsonArray()) {
            array = element.getAsJsonObject().getAsJsonArray("list");
        }
        if (array == null) {
            return records;
        }
        Class<? extends BaseAd2> type = recordType == 2 ? BookRecord.class
                : recordType == TYPE_BOOK_DETAIL ? AdResponse.class : BaseAd2.class;
        for (JsonElement item : array) {
            BaseAd2 record = gson.fromJson(item, type);
            if (record != null) {
                records.add(record);
            }
        }
        return records;
    }
}
