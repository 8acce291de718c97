package app.main.biz.util.theme;

/**
 * A view that restyles itself for the reader's night skin or brown skin.
 */
public interface NightThemeView {

    void setNightTheme();

    void setBrownTheme();
}
