package core.module.common.ui.view.refresh;

/**
 * Told by a pull-to-refresh layout when the user pulls to refresh or to load more.
 */
public interface RefreshListener {
    void onRefresh();

    void onLoadMore();
}
