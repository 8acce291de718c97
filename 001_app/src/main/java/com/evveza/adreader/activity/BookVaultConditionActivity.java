package com.evveza.adreader.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.bookVault.BookVaultConditionDataBean;
import com.evveza.adreader.bean.bookVault.BookVaultConditionSearchDataBean;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.adreader.viewHolder.bookVault.BookVaultConditionHeaderViewHolder;
import com.evveza.adreader.viewHolder.bookVault.BookVaultConditionNormalViewHolder;
import com.evveza.adreader.viewHolder.bookVault.BookVaultConditionRenderObject;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The book vault's filter screen for one category: the filter rows on top, then the books that
 * match, a page at a time. A tap on a book opens its detail.
 */
public class BookVaultConditionActivity extends BaseActivity {
    private static final String TAG = "BookVaultConditionActivity";
    private static final String KEY_ID = "classifyId";
    private static final String KEY_NAME = "name";
    private static final String KEY_LOCATION = "location";
    private static final String KEY_ORDER_BY = "orderBy";
    private static final String KEY_CLASSIFY = "classify";
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_BOOK = 1;
    private static final int PAGE_SIZE = 20;

    private final List<BookVaultConditionRenderObject> rows = new ArrayList<>();
    private RecyclerView.Adapter<BaseViewHolder> adapter;
    private int page = 1;
    private boolean loading;
    private boolean hasMore = true;

    public static void startBookSelectedFiltration(Activity activity, String classifyId, String name, String location,
                                                   String orderBy, String classify) {
        Intent intent = new Intent(activity, BookVaultConditionActivity.class);
        intent.putExtra(KEY_ID, classifyId);
        intent.putExtra(KEY_NAME, name);
        intent.putExtra(KEY_LOCATION, location);
        intent.putExtra(KEY_ORDER_BY, orderBy);
        intent.putExtra(KEY_CLASSIFY, classify);
        activity.startActivity(intent);
    }

    private final BaseViewHolder.ViewHolderListener rowListener = new BaseViewHolder.ViewHolderListener() {
        @Override
        public void onClickListener(Object target, String tag, Object... values) {
            if (target instanceof BookVaultConditionSearchDataBean) {
                BookDetailActivity.launch(BookVaultConditionActivity.this, ((BookVaultConditionSearchDataBean) target).getId(), tag);
            }
        }

        @Override
        public void onLongClick(Object target, String tag, Object... values) {
            onClickListener(target, tag, values);
        }

        @Override
        public void onReadBtnClickListener(Object target, String tag, Object... values) {
            onClickListener(target, tag, values);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_vault_condition);
        ((TextView) findViewById(R.id.vault_condition_title)).setText(getIntent().getStringExtra(KEY_NAME));
        findViewById(R.id.vault_condition_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.vault_condition_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecyclerView.Adapter<BaseViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                return position == 0 && rows.get(0).list.size() > 0
                        && rows.get(0).list.get(0) instanceof BookVaultConditionDataBean ? TYPE_HEADER : TYPE_BOOK;
            }

            @NonNull
            @Override
            public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                if (viewType == TYPE_HEADER) {
                    return new BookVaultConditionHeaderViewHolder(
                            inflater.inflate(R.layout.item_book_vault_condition_header, parent, false), BookVaultConditionActivity.this);
                }
                return new BookVaultConditionNormalViewHolder(
                        inflater.inflate(R.layout.item_book_vault_condition_normal, parent, false), BookVaultConditionActivity.this);
            }

            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                holder.renderView(rows.get(position), rowListener);
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= rows.size() - 3) {
                    loadBooks();
                }
            }
        });
        loadConditions();
        loadBooks();
    }

    private Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("classifyId", getIntent().getStringExtra(KEY_ID));
        params.put("classify", getIntent().getStringExtra(KEY_CLASSIFY));
        return params;
    }

    private void loadConditions() {
        Map<String, String> params = params();
        ApiEngine.postFormASyncWithTag(TAG, ActionUrl.getUrl(this, 45, params), params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                List<BookVaultConditionDataBean> conditions = parse(response,
                        new TypeToken<List<BookVaultConditionDataBean>>() {
                        });
                if (conditions == null || conditions.isEmpty()) {
                    return;
                }
                BookVaultConditionRenderObject header = new BookVaultConditionRenderObject();
                header.list.addAll(conditions);
                rows.add(0, header);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        }, true);
    }

    private void loadBooks() {
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        Map<String, String> params = params();
        String orderBy = getIntent().getStringExtra(KEY_ORDER_BY);
        params.put("orderBy", orderBy == null ? "" : orderBy);
        params.put("page", String.valueOf(page));
        params.put("per", String.valueOf(PAGE_SIZE));
        ApiEngine.postFormASyncWithTag(TAG, ActionUrl.getUrl(this, 46, params), params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                loading = false;
                List<BookVaultConditionSearchDataBean> books = parse(response,
                        new TypeToken<List<BookVaultConditionSearchDataBean>>() {
                        });
                if (books == null && (response.getCode() != 0 || response.getData() != null)) {
                    return;
                }
                if (books == null || books.isEmpty()) {
                    hasMore = false;
                    return;
                }
                hasMore = books.size() >= PAGE_SIZE;
                page++;
                for (BookVaultConditionSearchDataBean book : books) {
                    BookVaultConditionRenderObject row = new BookVaultConditionRenderObject();
                    row.list.add(book);
                    row.orderBy = orderBy == null ? "" : orderBy;
                    row.prefix = getIntent().getStringExtra(KEY_LOCATION);
                    rows.add(row);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {
                loading = false;
            }
        }, true);
    }

    private static <T> T parse(ApiResponse response, TypeToken<T> type) {
        if (response.getCode() != 0 || response.getData() == null) {
            return null;
        }
        try {
            return new Gson().fromJson(String.valueOf(response.getData()), type.getType());
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public void onDestroy() {
        HttpEngine.getInstance().cancel(TAG);
        super.onDestroy();
    }
}
