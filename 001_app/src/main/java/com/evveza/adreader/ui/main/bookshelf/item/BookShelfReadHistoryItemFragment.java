package com.evveza.adreader.ui.main.bookshelf.item;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.reader.contract.RefreshListener;

/**
 * The reading history under the bookshelf: books read lately, newest first; a tap reopens the
 * book where it was left. A long tap on a row, or the host's left button, switches to editing,
 * where taps select rows and the button deletes them.
 */
public class BookShelfReadHistoryItemFragment extends Fragment {
    public static final String TAG = "BookShelfReadHistoryItemFragment";

    private final List<BookReadHistoryItem> items = new ArrayList<>();
    private final Set<Integer> selected = new HashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final HistoryAdapter adapter = new HistoryAdapter();
    private BookShelfItemFragment.BookShelfItemListener loginListener;
    private RefreshListener refreshListener;
    private TextView emptyView;
    private boolean editMode;

    public static BookShelfReadHistoryItemFragment newInstance() {
        return new BookShelfReadHistoryItemFragment();
    }

    public void setLoginListener(BookShelfItemFragment.BookShelfItemListener loginListener) {
        this.loginListener = loginListener;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_read_history, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.history_recycler);
        emptyView = view.findViewById(R.id.history_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshHistory();
    }

    /**
     * Reads the history again (off the main thread) and shows it.
     */
    public void refreshHistory() {
        new Thread(() -> {
            List<BookReadHistoryItem> loaded = AppDatabase.getInstance().bookReadHistoryDao().queryAll();
            mainHandler.post(() -> {
                items.clear();
                if (loaded != null) {
                    items.addAll(loaded);
                }
                selected.clear();
                showItems();
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            });
        }, TAG).start();
    }

    private void showItems() {
        if (emptyView != null) {
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
        adapter.notifyDataSetChanged();
        // A load or delete that ends after the fragment left has no context for the button's text.
        if (loginListener != null && isAdded()) {
            loginListener.setLeftText(items.isEmpty() ? "" : getString(editMode ? R.string.history_delete : R.string.history_edit));
        }
    }

    /**
     * The host's left button: starts editing, or while editing deletes the selected rows (all of
     * them when none is selected).
     */
    public void onDeleteClick(String leftText) {
        if (!editMode) {
            startEdit();
            return;
        }
        List<BookReadHistoryItem> doomed = new ArrayList<>();
        for (BookReadHistoryItem item : items) {
            if (selected.isEmpty() || selected.contains(item.bookId)) {
                doomed.add(item);
            }
        }
        new Thread(() -> {
            for (BookReadHistoryItem item : doomed) {
                AppDatabase.getInstance().bookReadHistoryDao().delete(item);
            }
            mainHandler.post(() -> {
                if (loginListener != null) {
                    loginListener.onEditExit();
                } else {
                    exitEditMode();
                }
                refreshHistory();
            });
        }, TAG).start();
    }

    private void startEdit() {
        editMode = true;
        showItems();
        if (loginListener != null) {
            loginListener.onEditStart();
        }
    }

    public void exitEditMode() {
        editMode = false;
        selected.clear();
        showItems();
        if (loginListener != null) {
            loginListener.onEditCancel();
        }
    }

    private void onItemClick(BookReadHistoryItem item) {
        if (editMode) {
            if (!selected.remove(item.bookId)) {
                selected.add(item.bookId);
            }
            adapter.notifyDataSetChanged();
            return;
        }
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), ReadActivity.class);
        intent.putExtra(ReadActivity.KEY_BOOK_ID, String.valueOf(item.bookId));
        intent.putExtra(ReadActivity.KEY_CHAPTER_INDEX, item.chapterId);
        intent.putExtra(ReadActivity.KEY_BOOK_NAME, item.bookName);
        startActivity(intent);
    }

    /**
     * A long tap starts editing with the row selected, as on the shelf.
     */
    private boolean onItemLongClick(BookReadHistoryItem item) {
        if (!editMode) {
            startEdit();
        }
        selected.add(item.bookId);
        adapter.notifyDataSetChanged();
        return true;
    }

    private class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_read_history, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BookReadHistoryItem item = items.get(position);
            View view = holder.itemView;
            ((TextView) view.findViewById(R.id.history_name)).setText(item.bookName);
            ((TextView) view.findViewById(R.id.history_chapter)).setText(item.chapterName);
            ImageView cover = view.findViewById(R.id.history_cover);
            if (TextUtils.isEmpty(item.bookCover)) {
                Glide.with(view).clear(cover);
                cover.setImageResource(R.drawable.default_book_cover);
            } else {
                Glide.with(view).load(item.bookCover).into(cover);
            }
            View check = view.findViewById(R.id.history_check);
            check.setVisibility(editMode ? View.VISIBLE : View.GONE);
            check.setSelected(selected.contains(item.bookId));
            view.setOnClickListener(v -> onItemClick(item));
            view.setOnLongClickListener(v -> onItemLongClick(item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
