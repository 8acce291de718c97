package com.evveza.adreader.ui.record;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;

import java.util.ArrayList;
import java.util.List;

import base.reader.app.module.record.bean.AdResponse;
import base.reader.app.module.record.bean.BaseAd2;
import base.reader.app.module.record.bean.BookRecord;

/**
 * The rows of a record list (VIP, recharge, reading cost, withdraw …). A row keyed "-1" is the
 * load-more-failed line and "-2" the end-of-list line; a book row opens its book and its action
 * opens the book's own records.
 */
public class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_RECORD = 0;
    private static final int TYPE_MARKER = 1;

    public interface Listener {
        void onRecordClicked(BaseAd2 record);

        void onRecordAction(BaseAd2 record);
    }

    private final int recordType;
    private final Listener listener;
    private final List<BaseAd2> records = new ArrayList<>();

    public RecordAdapter(int recordType, Listener listener) {
        this.recordType = recordType;
        this.listener = listener;
    }

    public void setData(List<? extends BaseAd2> data) {
        records.clear();
        if (data != null) {
            records.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(List<? extends BaseAd2> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        int start = records.size();
        records.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void addItem(BaseAd2 item) {
        records.add(item);
        notifyItemInserted(records.size() - 1);
    }

    public void removeLast() {
        if (records.isEmpty()) {
            return;
        }
        records.remove(records.size() - 1);
        notifyItemRemoved(records.size());
    }

    public String getLastKey() {
        return records.isEmpty() ? null : records.get(records.size() - 1).key;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public int getItemViewType(int position) {
        String key = records.get(position).key;
        return "-1".equals(key) || "-2".equals(key) ? TYPE_MARKER : TYPE_RECORD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layout = viewType == TYPE_MARKER ? R.layout.item_record_marker : R.layout.item_record;
        return new RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseAd2 record = records.get(position);
        View view = holder.itemView;
        if (getItemViewType(position) == TYPE_MARKER) {
            ((TextView) view.findViewById(R.id.record_marker_text))
                    .setText("-1".equals(record.key) ? R.string.record_load_more_failed : R.string.record_no_more);
            return;
        }
        TextView title = view.findViewById(R.id.record_title);
        TextView action = view.findViewById(R.id.record_action);
        if (record instanceof BookRecord) {
            BookRecord book = (BookRecord) record;
            title.setText(book.bookName);
            action.setVisibility(book.status == 1 ? View.GONE : View.VISIBLE);
        } else if (record instanceof AdResponse) {
            title.setText(view.getContext().getString(R.string.record_chapter, ((AdResponse) record).id));
            action.setVisibility(recordType == 3 ? View.VISIBLE : View.GONE);
        } else {
            title.setText(record.title);
            action.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.record_amount)).setText(record.amount);
        ((TextView) view.findViewById(R.id.record_time)).setText(record.time);
        view.setOnClickListener(v -> listener.onRecordClicked(record));
        action.setOnClickListener(v -> listener.onRecordAction(record));
    }
}
