/*
 * Single-method callback with no arguments and no result, so it can be supplied as a lambda.
 */
package app.reader.contract;

/**
 * 刷新监听接口
 */
public interface RefreshListener {
    void onRefresh();
}
