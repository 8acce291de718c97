package core.module.common.ui.adapter;

/**
 * Asked by a list adapter when its last items are bound, to load the next page ahead.
 */
public interface PreLoadListener {
    boolean hasMore();

    void onLoadMore();
}
