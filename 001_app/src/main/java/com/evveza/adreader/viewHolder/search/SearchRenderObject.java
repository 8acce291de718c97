package com.evveza.adreader.viewHolder.search;

import java.util.List;

import app.reader.history.SearchResultResponse;

/**
 * One row of the search history or result list; type tells which kind of row it is.
 */
public class SearchRenderObject {
    public int type;
    public String trace;
    public String searchName;
    public int searchNameIndex;
    public SearchResultResponse.Item listBean;
    public List<SearchResultResponse.Item> recommendList;
    public String associateWord;
    public int resultIndex;
    public String sortValue;
    public int source;
    public String preCfgId;
    public String preId;
    public boolean isTop;
    public boolean isBottom;
}
