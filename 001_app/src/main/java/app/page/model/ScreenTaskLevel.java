package app.page.model;

/**
 * Holds one task's priority, level, reading minutes and state; all default to 0.
 */
public class ScreenTaskLevel {

    public int priority;

    public int level;

    public int minutes;

    public int state;

}
