package com.evveza.adreader.viewHolder.bookShelf;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.evveza.adreader.R;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

/**
 * What the grid and list rows of a shelf book share: cover, name, reading progress and, in edit
 * mode, the selection mark. A tap is passed on as "click", a long tap as the start of editing.
 */
abstract class BookShelfBookHolder extends BaseViewHolder {
    public static final String TAG_CLICK = "click";
    public static final String TAG_EDIT = "edit";
    private ImageView coverView;
    private TextView nameView;
    private TextView progressView;
    private ImageView checkView;

    BookShelfBookHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View rootView, Activity activity) {
        coverView = rootView.findViewById(R.id.shelf_book_cover);
        nameView = rootView.findViewById(R.id.shelf_book_name);
        progressView = rootView.findViewById(R.id.shelf_book_progress);
        checkView = rootView.findViewById(R.id.shelf_book_check);
    }

    /**
     * values[0] tells the row whether the shelf is being edited.
     */
    public void renderBook(BookShelfRenderObject object, boolean editing, ViewHolderListener listener) {
        renderView(object, listener);
        idList.clear();
        String name;
        String cover;
        String progress;
        if (object.bookShelfItem != null) {
            BookShelfItem book = object.bookShelfItem;
            idList.put(book.getBookId(), false);
            name = book.getBookName();
            cover = book.getBookCover();
            progress = book.isLocal() ? itemView.getContext().getString(R.string.shelf_local_book)
                    : TextUtils.isEmpty(book.getChapterName()) ? itemView.getContext().getString(R.string.shelf_not_read)
                    : book.getChapterName();
        } else if (object.bookBean != null) {
            idList.put(object.bookBean.bookId, false);
            name = object.bookBean.bookName;
            cover = object.bookBean.bookPic;
            progress = itemView.getContext().getString(R.string.shelf_recommend);
        } else {
            return;
        }
        nameView.setText(name);
        progressView.setText(progress);
        if (TextUtils.isEmpty(cover)) {
            Glide.with(itemView.getContext()).clear(coverView);
            coverView.setImageResource(R.drawable.default_book_cover);
        } else {
            Glide.with(itemView.getContext()).load(cover).into(coverView);
        }
        checkView.setVisibility(editing && object.bookShelfItem != null ? View.VISIBLE : View.GONE);
        checkView.setSelected(object.selected);
        itemView.setOnClickListener(v -> listener.onClickListener(object, TAG_CLICK));
        itemView.setOnLongClickListener(v -> {
            listener.onLongClick(object, TAG_EDIT);
            return true;
        });
    }
}
