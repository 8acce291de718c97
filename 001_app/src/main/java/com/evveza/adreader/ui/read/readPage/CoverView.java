package com.evveza.adreader.ui.read.readPage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evveza.adreader.R;
import com.evveza.adreader.model.BookShelfItem;

/**
 * The book's cover page, shown before its first chapter. A tap hands over to the first chapter.
 */
public class CoverView extends FrameLayout {

    public interface CoverListener {
        void onCoverClick();
    }

    private ImageView coverImage;
    private TextView nameText;
    private TextView authorText;
    private CoverListener listener;

    public CoverView(Context context) {
        this(context, null);
    }

    public CoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_read_cover, this, true);
        coverImage = findViewById(R.id.read_cover_image);
        nameText = findViewById(R.id.read_cover_name);
        authorText = findViewById(R.id.read_cover_author);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onCoverClick();
            }
        });
    }

    public void setCoverListener(CoverListener listener) {
        this.listener = listener;
    }

    public void bind(BookShelfItem book) {
        nameText.setText(book.getBookName());
        authorText.setText(TextUtils.isEmpty(book.getAuthor()) ? "" : book.getAuthor());
        if (!TextUtils.isEmpty(book.getBookCover())) {
            Glide.with(getContext()).load(book.getBookCover()).into(coverImage);
        } else {
            coverImage.setImageResource(R.drawable.default_book_cover);
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
