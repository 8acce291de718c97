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
 * A line of four recommended books under the search results; a tap on one opens it (its id
 * goes as the first value).
 */
public class SearchRecommendLineFourViewHolder extends BaseViewHolder {
    private final int[] itemIds = {R.id.search_recom_item1, R.id.search_recom_item2, R.id.search_recom_item3,
            R.id.search_recom_item4};

    public SearchRecommendLineFourViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View rootView, Activity activity) {
    }

    @Override
    public void renderView(Object data, ViewHolderListener listener) {
        super.renderView(data, listener);
        SearchRenderObject object = (SearchRenderObject) data;
        idList.clear();
        for (int i = 0; i < itemIds.length; i++) {
            View item = itemView.findViewById(itemIds[i]);
            if (object.recommendList == null || i >= object.recommendList.size()) {
                item.setVisibility(View.INVISIBLE);
                continue;
            }
            SearchResultResponse.Item book = object.recommendList.get(i);
            idList.put(book.bookId, 3 == book.source);
            item.setVisibility(View.VISIBLE);
            ((TextView) item.findViewById(R.id.search_recom_name)).setText(book.bookName);
            Glide.with(itemView.getContext()).load(book.bookPic).into((ImageView) item.findViewById(R.id.search_recom_cover));
            item.setOnClickListener(v -> listener.onClickListener(object, object.trace, book.bookId));
        }
    }
}
