package app.reader.core.ui.store.page.rank.bean;

/**
 * A third-level label of a rank page: its id, name, the title it gives the list, and its mode
 * (1 opens a classify page).
 */
public class RankLabel {
    public int tagId;
    public String name;
    public String value;
    public int type;
}
