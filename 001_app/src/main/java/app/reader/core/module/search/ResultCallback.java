package app.reader.core.module.search;

/**
 * Told when the user acts on the search results (sorts, filters, scrolls for more).
 */
public interface ResultCallback {
    void onUserAction();
}
