package core.module.common.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a data list that its owner keeps: holders come from the item creator, a
 * click reports the item, and binding one of the last items asks the preload listener for more.
 */
public class ItemAdapter<T> extends RecyclerView.Adapter<ItemAdapter.Holder<T>> {
    /** How many items before the end the next page is requested. */
    private static final int PRELOAD_OFFSET = 3;

    private List<T> dataList = new ArrayList<>();
    private ItemCreator<T> itemCreator;
    private ItemClickListener<T> clickListener;
    private PreLoadListener preLoadListener;
    private boolean loadRequested;

    public interface ItemCreator<T> {
        Holder<T> create(Context context, ViewGroup group, int type);
    }

    public interface ItemClickListener<T> {
        void onItemClick(View view, int position, T data);
    }

    public abstract static class Holder<T> extends RecyclerView.ViewHolder {
        public Holder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bind(T data, int position);
    }

    public ItemAdapter<T> itemCreator(ItemCreator<T> itemCreator) {
        this.itemCreator = itemCreator;
        return this;
    }

    public ItemAdapter<T> clickListener(ItemClickListener<T> clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public ItemAdapter<T> preLoadListener(PreLoadListener preLoadListener) {
        this.preLoadListener = preLoadListener;
        return this;
    }

    public ItemAdapter<T> setDataList(List<T> dataList) {
        this.dataList = dataList != null ? dataList : new ArrayList<T>();
        loadRequested = false;
        notifyDataSetChanged();
        return this;
    }

    @NonNull
    @Override
    public Holder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return itemCreator.create(parent.getContext(), parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder<T> holder, int position) {
        final T data = dataList.get(position);
        holder.bind(data, position);
        holder.itemView.setOnClickListener(v -> {
            int current = holder.getBindingAdapterPosition();
            if (clickListener != null && current != RecyclerView.NO_POSITION) {
                clickListener.onItemClick(v, current, dataList.get(current));
            }
        });
        if (position >= getItemCount() - PRELOAD_OFFSET) {
            requestMore(holder.itemView);
        } else {
            loadRequested = false;
        }
    }

    private void requestMore(View anchor) {
        if (preLoadListener == null || loadRequested || !preLoadListener.hasMore()) {
            return;
        }
        loadRequested = true;
        // Posted, since the listener may change the list while the RecyclerView lays out.
        anchor.post(() -> preLoadListener.onLoadMore());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
