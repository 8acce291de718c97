package com.evveza.adreader.viewHolder.search;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import app.reader.history.SearchResultResponse;
import com.bumptech.glide.Glide;
import com.evveza.adreader.R;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

/**
 * A book found by the search: cover, name, author and introduction; a tap opens the book
 * (its id goes as the first value).
 */
public class SearchResultViewHolder extends BaseViewHolder {
    private ImageView coverView;
    private TextView nameView;
    private TextView authorView;
    private TextView introView;

    public SearchResultViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View rootView, Activity activity) {
        coverView = rootView.findViewById(R.id.search_result_cover);
        nameView = rootView.findViewById(R.id.search_result_name);
        authorView = rootView.findViewById(R.id.search_result_author);
        introView = rootView.findViewById(R.id.search_result_intro);
    }

    @Override
    public void renderView(Object data, ViewHolderListener listener) {
        super.renderView(data, listener);
        SearchRenderObject object = (SearchRenderObject) data;
        SearchResultResponse.Item book = object.listBean;
        if (book == null) {
            return;
        }
        idList.clear();
        idList.put(book.bookId, 3 == book.source);
        nameView.setText(book.bookName);
        authorView.setText(book.author);
        introView.setText(book.intro);
        Glide.with(itemView.getContext()).load(book.bookPic).into(coverView);
        itemView.setOnClickListener(v -> listener.onClickListener(object, object.trace, book.bookId));
    }
}
