/*
 * Holds five color ints for one theme (background, title, description, button text and app-info
 * text), all set once through the constructor.
 */
package app.ad.theme.palette;

public class ThemeColors {
    public int bgColor;
    public int titleColor;
    public int descColor;
    public int buttonTextColor;
    public int appInfoColor;

    public ThemeColors(int bgColor, int titleColor, int descColor, int buttonTextColor, int appInfoColor) {
        this.bgColor = bgColor;
        this.titleColor = titleColor;
        this.descColor = descColor;
        this.buttonTextColor = buttonTextColor;
        this.appInfoColor = appInfoColor;
    }
}
