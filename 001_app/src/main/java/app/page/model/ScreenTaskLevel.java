package app.page.model;

/**
 * Holds one task's priority and level; both fields default to 0.
 */
public class ScreenTaskLevel {

    public int priority;

    public int level;

}
