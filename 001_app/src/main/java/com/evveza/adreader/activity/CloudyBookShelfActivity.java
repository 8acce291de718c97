package com.evveza.adreader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.reader.ad.service.db.DatabaseHelper;

/**
 * The cloud bookshelf: the books kept with the account on the server. A book can be put back on
 * this device's shelf, or read at once from where it was left.
 */
public class CloudyBookShelfActivity extends BaseActivity {
    private static final String TAG = "CloudyBookShelfActivity";

    private final List<BookShelfItem> books = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private TextView emptyView;
    private CharSequence emptyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloudy_book_shelf);
        findViewById(R.id.cloudy_back).setOnClickListener(v -> finish());
        emptyView = findViewById(R.id.cloudy_empty);
        emptyText = emptyView.getText();
        RecyclerView recyclerView = findViewById(R.id.cloudy_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_cloudy_book, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                BookShelfItem book = books.get(position);
                View view = holder.itemView;
                ((TextView) view.findViewById(R.id.cloudy_book_name)).setText(book.getBookName());
                ((TextView) view.findViewById(R.id.cloudy_book_chapter)).setText(book.getChapterName());
                ImageView cover = view.findViewById(R.id.cloudy_book_cover);
                if (TextUtils.isEmpty(book.getBookCover())) {
                    Glide.with(view).clear(cover);
                    cover.setImageResource(R.drawable.default_book_cover);
                } else {
                    Glide.with(view).load(book.getBookCover()).into(cover);
                }
                view.findViewById(R.id.cloudy_book_add).setOnClickListener(v -> addToShelf(book));
                view.setOnClickListener(v -> read(book));
            }

            @Override
            public int getItemCount() {
                return books.size();
            }
        };
        recyclerView.setAdapter(adapter);
        load();
    }

    private void load() {
        Map<String, String> params = new HashMap<>();
        ApiEngine.postFormASyncWithTag(TAG, ActionUrl.signUrl(this, ActionUrl.URL_QUERY_CLOUDY_SHELF, params), params,
                new ApiListener() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        List<BookShelfItem> list = null;
                        if (response.getCode() == 0 && response.getData() != null) {
                            try {
                                list = new Gson().fromJson(String.valueOf(response.getData()),
                                        new TypeToken<List<BookShelfItem>>() {
                                        }.getType());
                            } catch (RuntimeException e) {
                                list = null;
                            }
                        }
                        books.clear();
                        if (list != null) {
                            books.addAll(list);
                        }
                        emptyView.setText(emptyText);
                        emptyView.setVisibility(books.isEmpty() ? View.VISIBLE : View.GONE);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        emptyView.setVisibility(View.VISIBLE);
                        emptyView.setText(R.string.read_load_error);
                        emptyView.setOnClickListener(v -> load());
                    }
                }, true);
    }

    private void addToShelf(BookShelfItem book) {
        book.setLastReadTime(System.currentTimeMillis());
        DatabaseHelper.getInstance(this).insert(book);
        Toast.makeText(this, R.string.detail_added, Toast.LENGTH_SHORT).show();
    }

    private void read(BookShelfItem book) {
        Intent intent = new Intent(this, ReadActivity.class);
        intent.putExtra(ReadActivity.KEY_BOOK_ID, String.valueOf(book.getBookId()));
        intent.putExtra(ReadActivity.KEY_CHAPTER_INDEX, book.getChapterIndex());
        intent.putExtra(ReadActivity.KEY_BOOK_NAME, book.getBookName());
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        HttpEngine.getInstance().cancel(TAG);
        super.onDestroy();
    }
}
