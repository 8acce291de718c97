package com.evveza.adreader.ui.search.adapter;

import androidx.annotation.NonNull;
import app.reader.history.SearchIndexData.SearchItem.RankGroup.RankItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evveza.adreader.R;
import com.evveza.adreader.stats.report.DataReporter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The hot search ranking: position and book name; exposures are reported once per key.
 */
public class HotSearchRankAdapter extends BaseQuickAdapter<RankItem, BaseViewHolder> {

    public HotSearchRankAdapter() {
        super(R.layout.item_hot_search_rank, new ArrayList<>());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RankItem item) {
        holder.setText(R.id.hot_rank_index, String.valueOf(getItemPosition(item) + 1));
        holder.setText(R.id.hot_rank_name, item.bookName);
    }

    /**
     * Reports the show of the ranking item at position once: reportedKeys holds the keys already
     * sent, cachedParams the params shared by all of them.
     */
    public void reportExposure(Map<String, String> reportedKeys, Map<String, String> cachedParams, int position,
                               String cfgId, String trace, RankItem item) {
        String key = cfgId + "_" + item.rankId + "_" + item.bookId;
        if (reportedKeys.containsKey(key)) {
            return;
        }
        reportedKeys.put(key, key);
        Map<String, String> params = new HashMap<>(cachedParams);
        params.put("position", String.valueOf(position));
        params.put("cfgId", cfgId);
        params.put("bookId", String.valueOf(item.bookId));
        DataReporter.getInstance().report("40-5-2", "show", DataReporter.getInstance().buildParams(item.bookId, trace, params));
    }
}
