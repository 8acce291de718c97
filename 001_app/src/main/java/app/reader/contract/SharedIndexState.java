/*
 * Holds two int indices, searchPrefillIndex and showVipIndex, in one eagerly created instance, so
 * every caller using getInstance sees the same values. Both start at 0 and change only through
 * their setters, which store any value without a range check.
 */
package app.reader.contract;

/**
 * 搜索/VIP 共享索引状态
 * @description 封装 showVipIndex 和 searchPrefillIndex 的状态，通过单例统一访问。
 */
public class SharedIndexState {
    private static final SharedIndexState instance = new SharedIndexState();
    private int searchPrefillIndex = 0;
    private int showVipIndex = 0;

    public static SharedIndexState getInstance() {
        return instance;
    }

    public int getShowVipIndex() {
        return showVipIndex;
    }

    public int getSearchPrefillIndex() {
        return searchPrefillIndex;
    }

    public void setSearchPrefillIndex(int searchPrefillIndex) {
        this.searchPrefillIndex = searchPrefillIndex;
    }

    public void setShowVipIndex(int showVipIndex) {
        this.showVipIndex = showVipIndex;
    }
}
