/*
 * Plain pairing of a name and an id, with a showContent flag that stays true unless the
 * three-argument constructor passes false.
 */
package bookstore.rank.model;

public class NamedItem {
    public String name;
    public int itemId;
    public boolean showContent = true;

    public NamedItem(String name, int itemId) {
        this.name = name;
        this.itemId = itemId;
    }
    public NamedItem(String name, int itemId, boolean showContent) {
        this.name = name;
        this.itemId = itemId;
        this.showContent = showContent;
    }
}
