/*
 * Holds one tab's title and optional icon, with constructors that resolve titles and drawables
 * from resource ids through ResUtil.
 */
package app.bookstore.ui.tab.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import app.core.ResUtil;

public class TabItem {
    private CharSequence title;
    private Drawable icon;

    
    public TabItem(CharSequence title) {
        this.title = title;
    }

    /**
     * Builds one item per title in the same order; an empty array gives an empty array, and a null
     * array throws NullPointerException on length.
     */
    public static TabItem[] fromTitles(CharSequence[] titles) {
        int len = titles.length;
        TabItem[] items = new TabItem[len];
        for (int i = 0; i < len; i++) items[i] = new TabItem(titles[i]);
        return items;
    }

    public static TabItem of(CharSequence title) {
        return new TabItem(title);
    }

    @NonNull
    public String toString() {
        // Throws NullPointerException if the title was set to null.
        return title.toString();
    }

    public CharSequence getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }

    /**
     * Setters return this so calls can be chained on a new item.
     */
    public TabItem setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    public TabItem setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public TabItem(CharSequence title, Drawable icon) {
        this.title = title;
        this.icon = icon;
    }

    public TabItem(CharSequence title, int resId) {
        this(title, ResUtil.getDrawable(resId));
    }

    /**
     * Both the title and the drawable are looked up from resource ids before delegating to the
     * title-and-icon constructor.
     */
    public TabItem(Context context, int titleRes, int resId) {
        this(ResUtil.getString(titleRes), ResUtil.getContextDrawable(context, resId));
    }

    public TabItem(Context context, CharSequence title, int resId) {
        this(title, ResUtil.getContextDrawable(context, resId));
    }
}
