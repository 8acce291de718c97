package lib.core.common.list.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.common.ui.recycle.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import lib.core.common.list.adapter.listener.OnItemClickListener;

/**
 * A list adapter over a data list its owner keeps: holders come from the creator, and a click on
 * an item reports its index and data.
 */
public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    private List<T> dataList = new ArrayList<>();
    private ViewHolderCreator<T> creator;
    private OnItemClickListener<T> clickListener;

    public BaseRecyclerAdapter<T> itemCreator(ViewHolderCreator<T> creator) {
        this.creator = creator;
        return this;
    }

    public BaseRecyclerAdapter<T> clickListener(OnItemClickListener<T> clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void notifyDataSetChange() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return creator.createViewHolder(parent.getContext(), parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder<T> holder, int position) {
        holder.onBindViewHolder(dataList.get(position));
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getBindingAdapterPosition();
            if (clickListener != null && index != RecyclerView.NO_POSITION) {
                clickListener.onClick(v, index, dataList.get(index));
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
