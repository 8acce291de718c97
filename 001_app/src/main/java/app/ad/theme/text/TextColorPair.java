/*
 * Holds the title and description colors for one skin theme, which the banner holders read from
 * ReadThemeMacro.themeColors.
 */
package app.ad.theme.text;

public class TextColorPair {
    public int titleColor;
    public int descColor;

    public TextColorPair(int titleColor, int descColor) {
        this.titleColor = titleColor;
        this.descColor = descColor;
    }
}
