package app.core;

/**
 * Shared page layout state and the ids the reader's pages use for chapter-end task types and
 * statistics.
 */
public class LayoutConfig {

    /**
     * Chapter-end task types, as the chapter-end task config sends them.
     */
    public static final int TYPE_RECOMMEND_BOOK = 1;
    public static final int TYPE_READING_TASK = 2;
    public static final int TYPE_RECOMMEND_BANNER = 3;

    public static final String EVENT_COUNTDOWN_AWARD = "countdown_award";
    public static final String PAGE_TAKE_BOX = "take_box";

    /**
     * Height in pixels kept free above the page content, e.g. for a status bar drawn over it.
     */
    public static int topInset;

    public static boolean webPageOpen;
}
