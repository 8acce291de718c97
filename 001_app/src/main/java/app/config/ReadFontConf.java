/*
 * Holds a font configuration id and a list of ProductItem fonts under read_font_cfg, with Gson and
 * cache names id and list.
 */
package app.config;

import app.cache.annotation.CacheConfig;
import app.cache.annotation.CacheGet;
import app.cache.annotation.CacheSet;
import app.model2.ProductItem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@CacheConfig(name = "read_font_cfg")
public class ReadFontConf {

    /**
     * 配置id
     */
    @SerializedName("id")
    public int id;

    /**
     * 字体选择信息
     */
    @SerializedName("list")
    public List<ProductItem> fonts;

    @CacheGet(name = "id")
    public int getId() {
        return id;
    }

    @CacheSet(name = "id")
    public void setId(int id) {
        this.id = id;
    }

    /**
     * The name list differs from the field name fonts; the getter returns the stored list itself,
     * which stays null until set or deserialized.
     */
    @CacheGet(name = "list")
    public List<ProductItem> getFonts() {
        return fonts;
    }

    @CacheSet(name = "list")
    public void setFonts(List<ProductItem> fonts) {
        this.fonts = fonts;
    }
}
