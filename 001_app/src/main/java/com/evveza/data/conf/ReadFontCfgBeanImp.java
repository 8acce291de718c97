/*
 * Extends the font config base class and keeps its id and fonts fields in the "read_font_cfg"
 * table under keys "id" and "list". Unlike most sibling configs, isLazy returns false. loadMulti
 * must run before setFonts, because setFonts clears and refills the list that loadMulti creates.
 * saveByObj copies another instance's values in through the two setters.
 */
package com.evveza.data.conf;

import com.lrz.multi.Interface.IMultiClassData;
import com.lrz.multi.Interface.IMultiData;
import com.lrz.multi.MultiArrayList;

import java.util.List;

import app.config.ReadFontConf;
import app.model2.ProductItem;
import app.config.store.ConfigHolder;
import app.store.core.GsonHolder;

public final class ReadFontCfgBeanImp extends ReadFontConf implements IMultiData, IMultiClassData<ReadFontConf> {

    {
        // The instance initializer resets the inherited fields, so an object that has not been
        // loaded has id 0 and no list.
        id = 0;
        fonts = null;
    }

    @Override
    public boolean isLazy() {
        return false;
    }

    @Override
    public void loadMulti(boolean reload) {
        id = ConfigHolder.INSTANCE.storage().get("read_font_cfg", "id", id);
        // A new list bound to this table and key "list" is created, and then the stored entries
        // are copied into it. After loading, fonts therefore refers to this class's own list
        // object.
        fonts = new MultiArrayList<>(tableName(), "list");
        fonts.addAll(ConfigHolder.INSTANCE.storage().get("read_font_cfg", "list", new MultiArrayList<ProductItem>(tableName(), "list") {}));
    }

    @Override
    public void saveMulti() {
        ConfigHolder.INSTANCE.storage().put("read_font_cfg", "id", id);
        ConfigHolder.INSTANCE.storage().put("read_font_cfg", "list", fonts);
    }

    @Override
    public String toString() {
        return GsonHolder.GSON.toJson(this);
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
        ConfigHolder.INSTANCE.storage().put("read_font_cfg", "id", id);
    }

    @Override
    public List<ProductItem> getFonts() {
        return fonts;
    }

    @Override
    public void setFonts(List<ProductItem> fonts) {
        // Passing the held list itself returns early, since clearing first would also empty the
        // source before addAll. A null argument clears the held list and leaves it empty.
        if (this.fonts == fonts) {
            return;
        }
        if (fonts == null) {
            fonts = new MultiArrayList<>(tableName(), "list");
        }
        this.fonts.clear();
        this.fonts.addAll(fonts);

    }

    @Override
    public void saveByObj(ReadFontConf origin) {
        // id is written to storage at once through setId, while the font entries are copied into
        // this object's existing list.
        setId(origin.getId());
        setFonts(origin.getFonts());
    }

    @Override
    public String tableName() {
        return "read_font_cfg";
    }
}
