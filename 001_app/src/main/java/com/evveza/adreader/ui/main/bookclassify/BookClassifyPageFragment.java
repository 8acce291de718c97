package com.evveza.adreader.ui.main.bookclassify;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.classify.ClassifyActivity;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;

import java.util.ArrayList;
import java.util.List;

import app.reader.classify.BookClassifyContract;
import app.reader.classify.BookClassifyPresenter;
import app.reader.contract.ProDialogView;

/**
 * One channel's page of the classify screen: its categories and module tags, loaded the first
 * time the page is shown. A tap opens the category's (or the tag's) book list.
 */
public class BookClassifyPageFragment extends Fragment implements BookClassifyContract.PageView {
    private static final String KEY_CHANNEL_ID = "channel_id";
    private static final String KEY_TITLE = "title";
    private static final String KEY_TRACE = "trace";
    private static final String KEY_SUPPORT_BACK = "support_back";

    public interface ActiveChecker {
        boolean isActive();
    }

    public int channelId;
    private String title;
    private String trace;
    private BookClassifyContract.Presenter presenter;
    private ActiveChecker activeChecker;
    private ProDialogView proDialogView;
    private boolean loaded;
    private boolean parentVisible = true;
    private TextView emptyView;
    private final List<Object> entries = new ArrayList<>();
    private final EntryAdapter adapter = new EntryAdapter();

    public static BookClassifyPageFragment newInstance(int channelId, String title, String trace, boolean supportBack) {
        BookClassifyPageFragment fragment = new BookClassifyPageFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_CHANNEL_ID, channelId);
        args.putString(KEY_TITLE, title);
        args.putString(KEY_TRACE, trace);
        args.putBoolean(KEY_SUPPORT_BACK, supportBack);
        fragment.setArguments(args);
        fragment.channelId = channelId;
        return fragment;
    }

    public void setActiveChecker(ActiveChecker activeChecker) {
        this.activeChecker = activeChecker;
    }

    public void setProDialogView(ProDialogView proDialogView) {
        this.proDialogView = proDialogView;
    }

    @Override
    public void setPresenter(BookClassifyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        channelId = args.getInt(KEY_CHANNEL_ID);
        title = args.getString(KEY_TITLE);
        trace = args.getString(KEY_TRACE);
        View view = inflater.inflate(R.layout.fragment_book_classify_page, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.classify_page_recycler);
        emptyView = view.findViewById(R.id.classify_page_empty);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter);
        new BookClassifyPresenter(this);
        if (getUserVisibleHint()) {
            onPageShow();
        }
        return view;
    }

    /**
     * The parent's pager tells the page it has selected through this hint.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onPageShow();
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
     * Loads the page the first time it is shown while its parent screen is active.
     */
    public void onPageShow() {
        if (loaded || presenter == null || !parentVisible || (activeChecker != null && !activeChecker.isActive())) {
            return;
        }
        loaded = true;
        if (proDialogView != null) {
            proDialogView.showProDialog();
        }
        presenter.loadClassifyPage(channelId);
    }

    public void onParentVisible() {
        parentVisible = true;
    }

    public void onParentHidden() {
        parentVisible = false;
    }

    @Override
    public void showClassifyPage(BookClassifyBean.SecondClassifyBean secondClassifyBean, List<BookClassifyBean.ModuleBean> moduleBeans,
                                 BookClassifyBean.StyleBean style, List<BookClassifyBean.TagBean> tags) {
        if (proDialogView != null) {
            proDialogView.hideProDialog();
        }
        entries.clear();
        if (secondClassifyBean != null && secondClassifyBean.list != null) {
            entries.addAll(secondClassifyBean.list);
        }
        if (moduleBeans != null) {
            for (BookClassifyBean.ModuleBean module : moduleBeans) {
                if (module.moduleTags != null) {
                    entries.addAll(module.moduleTags);
                }
            }
        }
        if (emptyView != null) {
            emptyView.setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadError(int code, String msg) {
        loaded = false;
        if (proDialogView != null) {
            proDialogView.hideProDialog();
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(R.string.read_load_error);
            emptyView.setOnClickListener(v -> onPageShow());
        }
    }

    private void openEntry(Object entry) {
        if (getActivity() == null) {
            return;
        }
        if (entry instanceof BookClassifyBean.ClassifyBean) {
            BookClassifyBean.ClassifyBean bean = (BookClassifyBean.ClassifyBean) entry;
            ClassifyActivity.openClassify(getActivity(), channelId, title, bean.id, bean.name, 0, "", bean, trace);
        } else if (entry instanceof BookClassifyBean.ModuleBean.ModuleTagBean) {
            BookClassifyBean.ModuleBean.ModuleTagBean bean = (BookClassifyBean.ModuleBean.ModuleTagBean) entry;
            ClassifyActivity.openClassifyModule(getActivity(), channelId, title, bean.id, bean.name, 0, "", bean, trace);
        }
    }

    private class EntryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classify_entry, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object entry = entries.get(position);
            String name = entry instanceof BookClassifyBean.ClassifyBean ? ((BookClassifyBean.ClassifyBean) entry).name
                    : ((BookClassifyBean.ModuleBean.ModuleTagBean) entry).name;
            ((TextView) holder.itemView.findViewById(R.id.classify_entry_name)).setText(name);
            holder.itemView.setOnClickListener(v -> openEntry(entry));
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }
    }
}
