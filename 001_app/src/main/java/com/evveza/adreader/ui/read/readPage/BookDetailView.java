package com.evveza.adreader.ui.read.readPage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evveza.adreader.R;

/**
 * The book's detail page in the reader: name, author, word count and introduction.
 */
public class BookDetailView extends FrameLayout {
    private TextView nameText;
    private TextView authorText;
    private TextView infoText;
    private TextView introText;

    public BookDetailView(Context context) {
        this(context, null);
    }

    public BookDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_read_book_detail, this, true);
        nameText = findViewById(R.id.read_detail_name);
        authorText = findViewById(R.id.read_detail_author);
        infoText = findViewById(R.id.read_detail_info);
        introText = findViewById(R.id.read_detail_intro);
    }

    public void bind(String name, String author, int chapterCount, String intro) {
        nameText.setText(name);
        authorText.setText(author);
        infoText.setText(getResources().getString(R.string.read_detail_chapter_count, chapterCount));
        introText.setText(intro);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
