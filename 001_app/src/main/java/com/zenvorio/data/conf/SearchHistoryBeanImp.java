/*
 * Keeps the search history as a list of strings, persisted through the shared data store in table
 * "search_history" under key "searchHistoryList". loadMulti rebuilds the list from the store and
 * saveMulti writes the whole list back. The setter and saveByObj replace the contents of the
 * existing list rather than swapping in a new list object.
 */
package com.zenvorio.data.conf;

import com.lrz.multi.Interface.IMultiClassData;
import com.lrz.multi.Interface.IMultiData;
import com.lrz.multi.MultiArrayList;

import java.util.List;

import app.config.model.api.SearchHistoryBean;
import app.storage.core.DataStoreManager;
import app.storage.core.ZLAll;

public final class SearchHistoryBeanImp extends SearchHistoryBean implements IMultiData, IMultiClassData<SearchHistoryBean> {
    public SearchHistoryBeanImp() {
        searchHistoryList = new MultiArrayList<>("search_history", "searchHistoryList");
    }

    @Override
    public boolean isLazy() {
        return false;
    }

    @Override
    public void loadMulti(boolean force) {
        searchHistoryList = new MultiArrayList<>("search_history", "searchHistoryList");
        // The empty anonymous subclass keeps String as a generic type argument of its superclass,
        // where reflection can read it. The loaded entries are then copied into the fresh list.
        searchHistoryList.addAll(DataStoreManager.INSTANCE.getStore().get("search_history", "searchHistoryList",
                new MultiArrayList<String>("search_history", "searchHistoryList") {}));
    }

    @Override
    public void saveMulti() {
        DataStoreManager.INSTANCE.getStore().put("search_history", "searchHistoryList", searchHistoryList);
    }

    @Override
    public String tableName() {
        return "search_history";
    }

    @Override
    public String toString() {
        return ZLAll.gson.toJson(this);
    }

    @Override
    public List<String> getSearchHistoryList() {
        return this.searchHistoryList;
    }

    @Override
    public void saveByObj(SearchHistoryBean rawBean) {
        setSearchHistoryList(rawBean.getSearchHistoryList());
    }

    @Override
    public void setSearchHistoryList(List<String> searchHistoryList) {
        // Passing in this same list must return here, because clearing it first would leave
        // nothing to copy and would empty the history.
        if (searchHistoryList == this.searchHistoryList) {
            return;
        }
        if (searchHistoryList == null) {
            searchHistoryList = new MultiArrayList<>("search_history", "searchHistoryList");
        }
        // A null argument has already become an empty list at this point, so it simply clears the
        // history.
        this.searchHistoryList.clear();
        this.searchHistoryList.addAll(searchHistoryList);
    }
}
