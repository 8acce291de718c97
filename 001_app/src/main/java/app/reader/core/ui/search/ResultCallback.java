package app.reader.core.ui.search;

/**
 * Told when the user scrolls the search history list.
 */
public interface ResultCallback {
    void onScroll();
}
