package com.evveza.adreader.ui.classify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.bookVault.BookVaultConditionSearchDataBean;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.stats.report.DataReporter;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.classify.adapter.ClassifySimpleAdapter;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.reader.view.section.BookSectionHolder;

/**
 * The books of one category (or of a module's tag) of a channel, a page at a time; scrolling to
 * the end loads the next page, a tap opens the book's detail.
 */
public class ClassifyActivity extends BaseActivity implements BookSectionHolder.SimpleBookListener {
    private static final String TAG = "ClassifyActivity";
    private static final String KEY_CHANNEL_ID = "channelId";
    private static final String KEY_TAB_NAME = "tabName";
    private static final String KEY_CLASSIFY_ID = "classifyId";
    private static final String KEY_CLASSIFY_NAME = "classifyName";
    private static final String KEY_TAG_ID = "tagId";
    private static final String KEY_TAG_NAME = "tagName";
    private static final String KEY_MODULE = "module";
    private static final String KEY_TRACE = "trace";
    private static final int PAGE_SIZE = 20;

    private ClassifySimpleAdapter adapter;
    private int page = 1;
    private boolean loading;
    private boolean hasMore = true;
    private String trace;

    public static void openClassify(Activity activity, int channelId, String tabName, int classifyId, String classifyName,
                                    int tagId, String tagName, BookClassifyBean.ClassifyBean bean, String trace) {
        start(activity, channelId, tabName, classifyId, classifyName, tagId, tagName, false, trace);
    }

    public static void openClassifyModule(Activity activity, int channelId, String tabName, int classifyId,
                                          String classifyName, int tagId, String tagName,
                                          BookClassifyBean.ModuleBean.ModuleTagBean bean, String trace) {
        start(activity, channelId, tabName, classifyId, classifyName, tagId, tagName, true, trace);
    }

    private static void start(Activity activity, int channelId, String tabName, int classifyId, String classifyName,
                              int tagId, String tagName, boolean module, String trace) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ClassifyActivity.class);
        intent.putExtra(KEY_CHANNEL_ID, channelId);
        intent.putExtra(KEY_TAB_NAME, tabName);
        intent.putExtra(KEY_CLASSIFY_ID, classifyId);
        intent.putExtra(KEY_CLASSIFY_NAME, classifyName);
        intent.putExtra(KEY_TAG_ID, tagId);
        intent.putExtra(KEY_TAG_NAME, tagName);
        intent.putExtra(KEY_MODULE, module);
        intent.putExtra(KEY_TRACE, trace);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify);
        trace = getIntent().getStringExtra(KEY_TRACE);
        String tagName = getIntent().getStringExtra(KEY_TAG_NAME);
        String title = getIntent().getStringExtra(KEY_CLASSIFY_NAME);
        ((TextView) findViewById(R.id.classify_title)).setText(tagName == null || tagName.isEmpty() ? title : tagName);
        findViewById(R.id.classify_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.classify_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ClassifySimpleAdapter(R.layout.item_classify_recycler_head_tips, R.id.headTV, false,
                getIntent().getStringExtra(KEY_TAB_NAME), this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 3) {
                    loadPage();
                }
            }
        });
        loadPage();
    }

    private void loadPage() {
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        Map<String, String> params = new HashMap<>();
        boolean module = getIntent().getBooleanExtra(KEY_MODULE, false);
        params.put("channelId", String.valueOf(getIntent().getIntExtra(KEY_CHANNEL_ID, 0)));
        params.put(module ? "moduleId" : "classify", String.valueOf(getIntent().getIntExtra(KEY_CLASSIFY_ID, 0)));
        params.put("tagId", String.valueOf(getIntent().getIntExtra(KEY_TAG_ID, 0)));
        params.put("page", String.valueOf(page));
        params.put("per", String.valueOf(PAGE_SIZE));
        ApiEngine.postFormASyncWithTag(TAG, ActionUrl.getUrl(this, 83, params), params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                loading = false;
                List<BookVaultConditionSearchDataBean> books = null;
                if (response.getCode() == 0 && response.getData() != null) {
                    try {
                        books = new Gson().fromJson(String.valueOf(response.getData()),
                                new TypeToken<List<BookVaultConditionSearchDataBean>>() {
                                }.getType());
                    } catch (RuntimeException e) {
                        books = null;
                    }
                }
                if (books == null || books.isEmpty()) {
                    hasMore = false;
                    if (page == 1) {
                        adapter.showError(getString(R.string.item_no_load_text), false);
                    }
                    return;
                }
                hasMore = books.size() >= PAGE_SIZE;
                page++;
                adapter.appendBooks(books);
            }

            @Override
            public void onFailure(int code, String msg) {
                loading = false;
                adapter.showError(getString(R.string.item_load_error_text), false);
            }
        }, true);
    }

    @Override
    public void onBookShow(BookVaultConditionSearchDataBean book) {
        DataReporter.getInstance().report("10-1-5", "show",
                DataReporter.getInstance().buildParams(book.getId(), trace, new HashMap<String, String>()));
    }

    @Override
    public void onBookClick(BookVaultConditionSearchDataBean book) {
        BookDetailActivity.launch(this, book.getId(), trace);
    }

    @Override
    public void onDestroy() {
        HttpEngine.getInstance().cancel(TAG);
        super.onDestroy();
    }
}
