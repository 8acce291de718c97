package com.evveza.adreader.viewHolder.bookStore;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One block of a book store page: its type, the items under mapKey in map, and the traces its
 * clicks are reported with.
 */
public class BookStoreRenderObject {
    public int type;
    public int id;
    public int mapKey;
    public Map<Integer, List<Object>> map = new HashMap<>();
    public boolean isRankBannerList;
    public String preTrace = "";
    public String bookAttr = "";
    private final Map<Integer, String> bookTraces = new HashMap<>();

    /**
     * The trace for the books of the block with this id (a banner's id, for instance).
     */
    public void addBookTrace(Integer blockId, String trace) {
        bookTraces.put(blockId, trace);
    }

    public String getBookTrace() {
        String trace = bookTraces.get(mapKey);
        return TextUtils.isEmpty(trace) ? preTrace : trace;
    }

    public String getSectionTrace() {
        return preTrace;
    }

    public String getBookAttr() {
        return bookAttr;
    }
}
