package com.evveza.adreader.ui.bookdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import app.reader.ad.service.db.DatabaseHelper;

/**
 * A book's detail: cover, name, author, chapters and introduction, with buttons to start reading
 * and to put the book on the shelf.
 */
public class BookDetailActivity extends BaseActivity {
    private static final String TAG = "BookDetailActivity";
    public static final String KEY_BOOK_ID = "bookId";
    public static final String KEY_TRACE = "trace";

    private int bookId;
    private String trace;
    private Detail detail;

    static class Detail {
        int bookId;
        String bookName;
        String bookPic;
        String authorName;
        String intro;
        int chapterCount;
    }

    public static void launch(Context context, int bookId, String trace) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, BookDetailActivity.class);
        intent.putExtra(KEY_BOOK_ID, bookId);
        intent.putExtra(KEY_TRACE, trace);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, int bookId, String trace) {
        launch(context, bookId, trace);
    }

    public static void startDetail(Activity activity, int bookId, String trace) {
        launch(activity, bookId, trace);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail);
        bookId = getIntent().getIntExtra(KEY_BOOK_ID, 0);
        trace = getIntent().getStringExtra(KEY_TRACE);
        findViewById(R.id.detail_back).setOnClickListener(v -> finish());
        findViewById(R.id.detail_read).setOnClickListener(v -> read());
        findViewById(R.id.detail_add_shelf).setOnClickListener(v -> addToShelf());
        findViewById(R.id.detail_error).setOnClickListener(v -> load());
        load();
    }

    private void load() {
        findViewById(R.id.detail_error).setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("bookId", String.valueOf(bookId));
        params.put("trace", trace == null ? "" : trace);
        ApiEngine.postFormASyncWithTag(TAG, ActionUrl.getUrl(this, 27, params), params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                Detail loaded = null;
                if (response.getCode() == 0 && response.getData() != null) {
                    try {
                        loaded = new Gson().fromJson(String.valueOf(response.getData()), Detail.class);
                    } catch (RuntimeException e) {
                        loaded = null;
                    }
                }
                if (loaded == null) {
                    findViewById(R.id.detail_error).setVisibility(View.VISIBLE);
                    return;
                }
                show(loaded);
            }

            @Override
            public void onFailure(int code, String msg) {
                findViewById(R.id.detail_error).setVisibility(View.VISIBLE);
            }
        }, true);
    }

    private void show(Detail loaded) {
        detail = loaded;
        ((TextView) findViewById(R.id.detail_name)).setText(loaded.bookName);
        ((TextView) findViewById(R.id.detail_author)).setText(loaded.authorName);
        ((TextView) findViewById(R.id.detail_chapters)).setText(getString(R.string.read_detail_chapter_count, loaded.chapterCount));
        ((TextView) findViewById(R.id.detail_intro)).setText(loaded.intro);
        ImageView cover = findViewById(R.id.detail_cover);
        if (TextUtils.isEmpty(loaded.bookPic)) {
            cover.setImageResource(R.drawable.default_book_cover);
        } else {
            Glide.with(this).load(loaded.bookPic).into(cover);
        }
    }

    private void read() {
        Intent intent = new Intent(this, ReadActivity.class);
        intent.putExtra(ReadActivity.KEY_BOOK_ID, String.valueOf(bookId));
        intent.putExtra(ReadActivity.KEY_TRACE, trace);
        if (detail != null) {
            intent.putExtra(ReadActivity.KEY_BOOK_NAME, detail.bookName);
        }
        startActivity(intent);
    }

    private void addToShelf() {
        if (detail == null) {
            return;
        }
        BookShelfItem item = new BookShelfItem();
        item.setBookId(bookId);
        item.setBookName(detail.bookName);
        item.setBookCover(detail.bookPic);
        item.setAuthor(detail.authorName);
        item.setChapterCount(detail.chapterCount);
        item.setLastReadTime(System.currentTimeMillis());
        DatabaseHelper.getInstance(this).insert(item);
        Toast.makeText(this, R.string.detail_added, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        HttpEngine.getInstance().cancel(TAG);
        super.onDestroy();
    }
}
