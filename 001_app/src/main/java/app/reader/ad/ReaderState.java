package app.reader.ad;

/**
 * Process-wide reader flags: whether a built-in book ships with the app, and whether the shelf
 * has turned ads on.
 */
public class ReaderState {
    public static boolean hasBuiltinBook;
    public static boolean isAdEnabled;
}
