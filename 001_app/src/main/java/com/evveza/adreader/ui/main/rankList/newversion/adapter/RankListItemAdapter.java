package com.evveza.adreader.ui.main.rankList.newversion.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evveza.adreader.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.bookstore.model.HomeData;

/**
 * The books of a ranking tab, one per row, then one foot row: "more" (opens the full classify),
 * a message, or a loading line. With no content a single empty row is shown instead.
 */
public class RankListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_BOOK = 0;
    private static final int TYPE_FOOT = 1;
    private static final int TYPE_EMPTY = 2;

    public interface ItemClickListener {
        void onBookClick(HomeData.BookItem bean);

        void onFootClick();
    }

    private final Activity activity;
    private final ItemClickListener listener;
    private final List<HomeData.BookItem> items = new ArrayList<>();
    private boolean hasFootMore;
    private boolean hasNoContent;
    private boolean loadingFoot;
    private String message;
    private boolean messageClickable;

    public RankListItemAdapter(Activity activity, ItemClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setItems(List<HomeData.BookItem> books) {
        items.clear();
        if (books != null) {
            items.addAll(books);
        }
        message = null;
    }

    public void addItems(List<HomeData.BookItem> books) {
        if (books != null) {
            items.addAll(books);
        }
        notifyDataSetChanged();
    }

    public void setHasFootMore(boolean hasFootMore) {
        this.hasFootMore = hasFootMore;
        if (hasFootMore) {
            message = null;
            loadingFoot = false;
        }
    }

    public void setHasNoContent(boolean hasNoContent) {
        this.hasNoContent = hasNoContent;
    }

    public void setLoadingFoot(boolean loadingFoot) {
        this.loadingFoot = loadingFoot;
        notifyDataSetChanged();
    }

    /**
     * A line at the foot of the list; a clickable one (e.g. a load error) calls onFootClick.
     */
    public void showMessage(String message, boolean clickable) {
        this.message = message;
        this.messageClickable = clickable;
        this.hasFootMore = false;
        this.loadingFoot = false;
        notifyDataSetChanged();
    }

    private boolean hasFoot() {
        return hasFootMore || loadingFoot || !TextUtils.isEmpty(message);
    }

    @Override
    public int getItemCount() {
        if (hasNoContent) {
            return 1;
        }
        return items.size() + (hasFoot() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasNoContent) {
            return TYPE_EMPTY;
        }
        return position < items.size() ? TYPE_BOOK : TYPE_FOOT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_BOOK) {
            return new SimpleBookViewHolder(inflater.inflate(R.layout.item_rank_list_simple_book, parent, false));
        }
        if (viewType == TYPE_EMPTY) {
            return new EmptyViewHolder(inflater.inflate(R.layout.item_rank_list_empty, parent, false));
        }
        return new RankFootViewHolder(inflater.inflate(R.layout.item_rank_list_foot, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SimpleBookViewHolder) {
            ((SimpleBookViewHolder) holder).bind(items.get(position), position);
        } else if (holder instanceof RankFootViewHolder) {
            ((RankFootViewHolder) holder).bind();
        }
    }

    public class SimpleBookViewHolder extends RecyclerView.ViewHolder {
        public List<Integer> ids;
        private final ImageView coverView;
        private final TextView indexView;
        private final TextView nameView;
        private final TextView introView;

        public SimpleBookViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.rank_item_cover);
            indexView = itemView.findViewById(R.id.rank_item_index);
            nameView = itemView.findViewById(R.id.rank_item_name);
            introView = itemView.findViewById(R.id.rank_item_intro);
        }

        void bind(HomeData.BookItem book, int position) {
            ids = Collections.singletonList(book.bookId);
            indexView.setText(String.valueOf(position + 1));
            nameView.setText(book.bookName);
            introView.setText(book.introOrRec);
            Glide.with(activity).load(book.bookPic).into(coverView);
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onBookClick(book);
                }
            });
        }
    }

    public class RankFootViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        public RankFootViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.rank_foot_text);
        }

        void bind() {
            if (loadingFoot) {
                textView.setText(R.string.rank_foot_loading);
                itemView.setOnClickListener(null);
            } else if (hasFootMore) {
                textView.setText(R.string.rank_foot_more);
                itemView.setOnClickListener(v -> listener.onFootClick());
            } else {
                textView.setText(message);
                itemView.setOnClickListener(messageClickable ? v -> listener.onFootClick() : null);
            }
        }
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
