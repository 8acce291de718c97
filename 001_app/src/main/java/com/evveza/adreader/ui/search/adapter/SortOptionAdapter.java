package com.evveza.adreader.ui.search.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evveza.adreader.R;

import java.util.ArrayList;
import java.util.List;

import app.reader.history.SortOptionsResponse;

/**
 * The search result's sort choices; the chosen one is shown in bold.
 */
public class SortOptionAdapter extends BaseAdapter {
    private final Context context;
    private final List<SortOptionsResponse.Data.Option> options = new ArrayList<>();
    private int selected;

    public SortOptionAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<SortOptionsResponse.Data.Option> data) {
        options.clear();
        if (data != null) {
            options.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setSelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public SortOptionsResponse.Data.Option getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_sort_option, parent, false);
        TextView nameView = view.findViewById(R.id.sort_option_name);
        nameView.setText(options.get(position).name);
        nameView.setSelected(position == selected);
        nameView.setTypeface(null, position == selected ? Typeface.BOLD : Typeface.NORMAL);
        return view;
    }
}
