package app.config.model.api;

import java.io.Serializable;
import java.util.List;

public class SearchHistoryBean implements Serializable {

    public List<String> searchHistoryList;

    public List<String> getSearchHistoryList() {
        return searchHistoryList;
    }

    public void setSearchHistoryList(List<String> searchHistoryList) {
        this.searchHistoryList = searchHistoryList;
    }
}
