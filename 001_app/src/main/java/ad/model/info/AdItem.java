/*
 * Record of four strings filled by the public constructor; the private no-argument constructor
 * stops other classes from creating an empty one.
 */
package ad.model.info;

public class AdItem {
    public String index;
    public String name;
    // 描述
    public String description;
    // 分类
    public String classify;

    private AdItem() {}

    public AdItem(String index, String name, String description, String classify) {
        this.index = index;
        this.name = name;
        this.description = description;
        this.classify = classify;
    }
}
