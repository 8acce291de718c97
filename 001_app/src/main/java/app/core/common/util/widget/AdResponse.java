package app.core.common.util.widget;

/**
 * A sign-in style layout's root: it takes the day, night or highlighted look of the page it sits on.
 */
public interface AdResponse {
    void applyDefaultTheme();

    void applyNightTheme();

    void applyHighlightTheme();
}
