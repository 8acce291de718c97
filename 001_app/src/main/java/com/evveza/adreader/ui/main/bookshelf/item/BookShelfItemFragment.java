package com.evveza.adreader.ui.main.bookshelf.item;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import com.evveza.common.ui.base.BaseXFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.BookStorePageActivity;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.ui.main.bookshelf.BookShelfDecoration;
import com.evveza.adreader.ui.main.bookshelf.BookShelfPresenter;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.adreader.viewHolder.bookShelf.AddMoreViewHolder;
import com.evveza.adreader.viewHolder.bookShelf.AddMoreViewHolderListStyle;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfAdViewHolder;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfAdViewHolderListStyle;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfRenderObject;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfSectionHeader1;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfSectionHeader2;
import com.evveza.adreader.viewHolder.bookShelf.BookViewHolder;
import com.evveza.adreader.viewHolder.bookShelf.BookViewHolderListStyle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.reader.ad.service.db.DatabaseHelper;
import app.reader.contract.RefreshListener;
import app.reader.contract.ViewLifecycle;
import app.reader.shelf.ShelfContract;
import app.reader.shelf.ShelfEditCallback;
import reader.app.main.logic.event.ShelfItemEvent;
import reader.app.main.logic.shelf.BookShelfManager;

/**
 * The bookshelf page: the books on the shelf (grid or list), then the server's recommended
 * section and the "add books" card. A tap opens a book in the reader; a long tap starts editing,
 * where taps select books and the edit bar deletes them.
 */
public class BookShelfItemFragment extends BaseXFragment implements ShelfContract.ShelfView {
    public static final String TAG = "BookShelfItemFragment";
    private static final String KEY_BOOK_NAME = "builtin_book_name";
    private static final String KEY_BOOK_ID = "builtin_book_id";
    private static final String KEY_CHAPTER_ID = "builtin_chapter_id";
    private static final String KEY_TYPE = "builtin_type";
    private static final int STYLE_GRID = 0;
    private static final int STYLE_LIST = 1;
    /**
     * List-style rows get their render type plus this, so grid and list holders are not mixed up.
     */
    private static final int STYLE_TYPE_OFFSET = 100;

    public interface BookShelfItemListener {
        void showMoreButton();

        void setLeftText(String text);

        void onEditStart();

        void onEditCancel();

        void onEditExit();

        void showRecommendDialog(BookShelfRecommend._$6Bean.ListBeanXXXX bean);

        void onDailyReadAgeChanged(int currReadTime, String roadReward);

        void userLoginEvent(String source);
    }

    public View contentView;
    public View editBar;
    public View hintView;
    private RecyclerView recyclerView;
    private View loadingView;
    private TextView deleteText;
    private final List<BookShelfRenderObject> shelfObjects = new ArrayList<>();
    private final List<BookShelfRenderObject> sectionObjects = new ArrayList<>();
    private final ShelfAdapter adapter = new ShelfAdapter();
    private ShelfContract.ShelfPresenter presenter;
    private ViewLifecycle viewLifecycle;
    private RefreshListener refreshListener;
    private ShelfEditCallback editCallback;
    private BookShelfItemListener loginListener;
    private boolean editMode;
    private int style = STYLE_GRID;
    private int bottomSpace;

    public static BookShelfItemFragment newInstance(String builtinBookName, String builtinBookId, String builtinChapterId,
                                                    int builtinType) {
        BookShelfItemFragment fragment = new BookShelfItemFragment();
        Bundle args = new Bundle();
        args.putString(KEY_BOOK_NAME, builtinBookName);
        args.putString(KEY_BOOK_ID, builtinBookId);
        args.putString(KEY_CHAPTER_ID, builtinChapterId);
        args.putInt(KEY_TYPE, builtinType);
        fragment.setArguments(args);
        return fragment;
    }

    public void setViewLifecycle(ViewLifecycle viewLifecycle) {
        this.viewLifecycle = viewLifecycle;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setEditCallback(ShelfEditCallback editCallback) {
        this.editCallback = editCallback;
    }

    public void setLoginListener(BookShelfItemListener loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    public void setPresenter(ShelfContract.ShelfPresenter presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_book_shelf_item, container, false);
        recyclerView = contentView.findViewById(R.id.shelf_recycler);
        editBar = contentView.findViewById(R.id.shelf_edit_bar);
        hintView = contentView.findViewById(R.id.shelf_hint);
        loadingView = contentView.findViewById(R.id.shelf_loading);
        deleteText = contentView.findViewById(R.id.shelf_edit_delete);
        deleteText.setOnClickListener(v -> deleteSelected());
        contentView.findViewById(R.id.shelf_edit_select_all).setOnClickListener(v -> selectAll());
        contentView.findViewById(R.id.shelf_edit_done).setOnClickListener(v -> {
            if (loginListener != null) {
                loginListener.onEditExit();
            } else {
                setEditMode(false);
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position) % STYLE_TYPE_OFFSET;
                boolean cell = style == STYLE_GRID && (type == BookShelfRenderObject.TYPE_SHELF_BOOK
                        || type == BookShelfRenderObject.TYPE_RECOMMEND_BOOK || type == BookShelfRenderObject.TYPE_ADD_MORE
                        || type == BookShelfRenderObject.TYPE_AD);
                return cell ? 1 : 3;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new BookShelfDecoration(() -> 0));
        recyclerView.setAdapter(adapter);
        new BookShelfPresenter(this);
        refreshData();
        if (presenter != null) {
            presenter.setBatchMode(false);
        }
        if (viewLifecycle != null) {
            viewLifecycle.onCreate();
        }
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        BookShelfManager.getInstance().refreshLocal();
        refreshList();
        if (viewLifecycle != null) {
            viewLifecycle.onResume();
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Reads the shelf's books again from the shelf manager.
     */
    public void refreshData() {
        shelfObjects.clear();
        List<BookShelfRenderObject> books = BookShelfManager.getInstance().getRenderObjects();
        if (books != null) {
            for (BookShelfRenderObject book : books) {
                book.renderType = BookShelfRenderObject.TYPE_SHELF_BOOK;
                shelfObjects.add(book);
            }
        }
        if (hintView != null) {
            hintView.setVisibility(shelfObjects.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    public void refreshList() {
        refreshData();
        notifyDataChanged();
    }

    /**
     * Reloads the shelf from storage and asks the server for the recommended section again.
     */
    public void reloadItems() {
        BookShelfManager.getInstance().refreshLocal();
        refreshList();
        if (presenter != null) {
            presenter.setBatchMode(true);
        }
    }

    public void onShelfItemEvent(ShelfItemEvent event) {
        refreshList();
    }

    public void setLoadingVisible(boolean visible) {
        if (loadingView != null) {
            loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setItemBottomSpace(int space) {
        bottomSpace = space;
        if (recyclerView != null) {
            recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(),
                    recyclerView.getPaddingRight(), (int) (space * getResources().getDisplayMetrics().density));
        }
    }

    public void switchStyle() {
        style = style == STYLE_GRID ? STYLE_LIST : STYLE_GRID;
        notifyDataChanged();
    }

    /**
     * Shows the edit bar and marks the shelf as being edited, once.
     */
    public void prepareEdit() {
        if (editMode) {
            return;
        }
        setEditMode(true);
        if (loginListener != null) {
            loginListener.onEditStart();
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (editBar != null) {
            editBar.setVisibility(editMode ? View.VISIBLE : View.GONE);
        }
        if (!editMode) {
            clearSelection();
        }
        if (editCallback != null) {
            if (editMode) {
                editCallback.onEditStart();
            } else {
                editCallback.onEditEnd();
            }
        }
        updateDeleteText();
        notifyDataChanged();
    }

    public void clearSelection() {
        for (BookShelfRenderObject object : shelfObjects) {
            object.selected = false;
        }
        updateDeleteText();
        notifyDataChanged();
    }

    private void selectAll() {
        for (BookShelfRenderObject object : shelfObjects) {
            object.selected = true;
        }
        updateDeleteText();
        notifyDataChanged();
    }

    private void updateDeleteText() {
        if (deleteText == null) {
            return;
        }
        int count = 0;
        for (BookShelfRenderObject object : shelfObjects) {
            if (object.selected) {
                count++;
            }
        }
        deleteText.setText(getString(R.string.shelf_delete_count, count));
        deleteText.setEnabled(count > 0);
    }

    private void deleteSelected() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        for (BookShelfRenderObject object : shelfObjects) {
            if (object.selected && object.bookShelfItem != null) {
                DatabaseHelper.getInstance(context).delete(BookShelfItem.class.getSimpleName(), "bookId=?",
                        new String[]{String.valueOf(object.bookShelfItem.getBookId())});
            }
        }
        BookShelfManager.getInstance().refreshLocal();
        if (loginListener != null) {
            loginListener.onEditExit();
        } else {
            setEditMode(false);
        }
        refreshList();
    }

    /**
     * Puts a txt file picked on the device on the shelf as a local book.
     */
    public void handleFilePicked(Intent data) {
        Context context = getContext();
        Uri uri = data == null ? null : data.getData();
        if (context == null || uri == null) {
            return;
        }
        String name = displayName(context, uri);
        File dir = new File(context.getFilesDir(), "local_txt");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        File target = new File(dir, System.currentTimeMillis() + ".txt");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Toast.makeText(context, R.string.shelf_import_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        BookShelfItem book = new BookShelfItem();
        book.setBookId(-(int) (target.lastModified() % Integer.MAX_VALUE));
        book.setBookName(name.endsWith(".txt") ? name.substring(0, name.length() - 4) : name);
        book.setLocal(true);
        book.setFilePath(target.getAbsolutePath());
        book.setLastReadTime(System.currentTimeMillis());
        DatabaseHelper.getInstance(context).insert(book);
        BookShelfManager.getInstance().refreshLocal();
        refreshList();
    }

    private static String displayName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0 && !TextUtils.isEmpty(cursor.getString(index))) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            return uri.getLastPathSegment() == null ? "txt" : uri.getLastPathSegment();
        }
        return uri.getLastPathSegment() == null ? "txt" : uri.getLastPathSegment();
    }

    private void openBook(int bookId) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ReadActivity.class);
        intent.putExtra(ReadActivity.KEY_BOOK_ID, String.valueOf(bookId));
        intent.putExtra(ReadActivity.KEY_AUTO_OPEN_BOOK, "TRUE");
        startActivity(intent);
    }

    @Override
    public void showBooks(List<BookShelfRenderObject> books, boolean isNight, int minEditSize) {
        if (books != null) {
            sectionObjects.addAll(books);
        }
        notifyDataChanged();
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    @Override
    public void showBooksWithIds(List<BookShelfRenderObject> books, List<Integer> sysIds, boolean isNight, int minEdit,
                                 int ats) {
        sectionObjects.clear();
        if (books != null) {
            sectionObjects.addAll(books);
        }
        setLoadingVisible(false);
        notifyDataChanged();
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
        if (presenter != null && sysIds != null && !sysIds.isEmpty()) {
            presenter.loadShelf(ats, TextUtils.join(",", sysIds), minEdit, true, ats);
        }
    }

    @Override
    public void showLoadFailure(int code, String msg) {
        setLoadingVisible(false);
    }

    @Override
    public void showSyncError(int code, String msg, boolean isNight) {
        setLoadingVisible(false);
        if (sectionObjects.isEmpty()) {
            BookShelfRenderObject addMore = new BookShelfRenderObject();
            addMore.renderType = BookShelfRenderObject.TYPE_ADD_MORE;
            sectionObjects.add(addMore);
            notifyDataChanged();
        }
    }

    private final BaseViewHolder.ViewHolderListener rowListener = new BaseViewHolder.ViewHolderListener() {
        @Override
        public void onClickListener(Object target, String tag, Object... values) {
            BookShelfRenderObject object = (BookShelfRenderObject) target;
            if (AddMoreViewHolder.TAG_ADD.equals(tag)) {
                if (getActivity() != null) {
                    startActivity(new Intent(getActivity(), BookStorePageActivity.class));
                }
                return;
            }
            if (BookShelfSectionHeader1.TAG_MORE.equals(tag)) {
                if (getActivity() != null && values.length > 0 && values[0] != null) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(values[0]))));
                }
                return;
            }
            if (editMode && object.bookShelfItem != null) {
                object.selected = !object.selected;
                updateDeleteText();
                notifyDataChanged();
                return;
            }
            if (object.bookShelfItem != null) {
                openBook(object.bookShelfItem.getBookId());
            } else if (object.bookBean != null) {
                openBook(object.bookBean.bookId);
            }
        }

        @Override
        public void onLongClick(Object target, String tag, Object... values) {
            BookShelfRenderObject object = (BookShelfRenderObject) target;
            if (object.bookShelfItem == null) {
                return;
            }
            prepareEdit();
            object.selected = true;
            updateDeleteText();
            notifyDataChanged();
        }

        @Override
        public void onReadBtnClickListener(Object target, String tag, Object... values) {
            onClickListener(target, tag, values);
        }
    };

    private class ShelfAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private BookShelfRenderObject item(int position) {
            if (position < shelfObjects.size()) {
                return shelfObjects.get(position);
            }
            return sectionObjects.get(position - shelfObjects.size());
        }

        @Override
        public int getItemCount() {
            return shelfObjects.size() + sectionObjects.size();
        }

        @Override
        public int getItemViewType(int position) {
            return item(position).renderType + (style == STYLE_LIST ? STYLE_TYPE_OFFSET : 0);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            Activity activity = getActivity();
            boolean grid = viewType < STYLE_TYPE_OFFSET;
            switch (viewType % STYLE_TYPE_OFFSET) {
                case BookShelfRenderObject.TYPE_SECTION_IMAGE:
                    return new BookShelfSectionHeader1(inflater.inflate(R.layout.item_shelf_section_header1, parent, false), activity);
                case BookShelfRenderObject.TYPE_SECTION:
                    return new BookShelfSectionHeader2(inflater.inflate(R.layout.item_shelf_section_header2, parent, false), activity);
                case BookShelfRenderObject.TYPE_ADD_MORE:
                    return grid ? new AddMoreViewHolder(inflater.inflate(R.layout.item_shelf_add_more_grid, parent, false), activity)
                            : new AddMoreViewHolderListStyle(inflater.inflate(R.layout.item_shelf_add_more_list, parent, false), activity);
                case BookShelfRenderObject.TYPE_AD:
                    return grid ? new BookShelfAdViewHolder(inflater.inflate(R.layout.item_shelf_ad_grid, parent, false), activity)
                            : new BookShelfAdViewHolderListStyle(inflater.inflate(R.layout.item_shelf_ad_list, parent, false), activity);
                default:
                    return grid ? new BookViewHolder(inflater.inflate(R.layout.item_shelf_book_grid, parent, false), activity)
                            : new BookViewHolderListStyle(inflater.inflate(R.layout.item_shelf_book_list, parent, false), activity);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BookShelfRenderObject object = item(position);
            if (holder instanceof BookViewHolder) {
                ((BookViewHolder) holder).renderBook(object, editMode, rowListener);
            } else if (holder instanceof BookViewHolderListStyle) {
                ((BookViewHolderListStyle) holder).renderBook(object, editMode, rowListener);
            } else {
                ((BaseViewHolder) holder).renderView(object, rowListener);
            }
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
            ((BaseViewHolder) holder).viewRecycled();
        }
    }
}
