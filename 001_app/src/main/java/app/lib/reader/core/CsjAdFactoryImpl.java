package app.lib.reader.core;

/**
 * Told which item of a list was tapped: the item and its position.
 */
public interface CsjAdFactoryImpl<T> {
    void onItemClick(T item, int position);
}
