/*
 * Resets, shows, hides, or fades named elements to a target value.
 */
package app.listener;

public interface ElementController {

    void reset();

    void show(String name);

    void fadeTo(String name, float target);

    void hide(String name);
}
