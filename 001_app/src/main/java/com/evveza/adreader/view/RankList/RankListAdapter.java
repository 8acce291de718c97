package com.evveza.adreader.view.RankList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.rankList.RankListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The books of a ranking, in rank order: cover, rank number, name, author and introduction.
 */
public class RankListAdapter extends BaseAdapter {
    private final Context context;
    private final List<RankListBean> beans = new ArrayList<>();

    public RankListAdapter(Context context) {
        this.context = context;
    }

    public void initData(List<RankListBean> data) {
        beans.clear();
        if (data != null) {
            beans.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the list; returns the list now shown.
     */
    public List<RankListBean> refreshData(List<RankListBean> data) {
        initData(data);
        return beans;
    }

    /**
     * Appends a page; returns the list now shown.
     */
    public List<RankListBean> loadMoreData(List<RankListBean> data) {
        if (data != null) {
            beans.addAll(data);
        }
        notifyDataSetChanged();
        return beans;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public RankListBean getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return beans.get(position).getBookId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_rank_list_book, parent, false);
        RankListBean bean = beans.get(position);
        ((TextView) view.findViewById(R.id.rank_book_index)).setText(String.valueOf(position + 1));
        ((TextView) view.findViewById(R.id.rank_book_name)).setText(bean.getBookName());
        ((TextView) view.findViewById(R.id.rank_book_author)).setText(bean.getAuthor());
        ((TextView) view.findViewById(R.id.rank_book_intro)).setText(bean.getIntro());
        Glide.with(context).load(bean.getBookPic()).into((ImageView) view.findViewById(R.id.rank_book_cover));
        return view;
    }
}
