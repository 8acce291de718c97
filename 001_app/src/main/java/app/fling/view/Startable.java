/*
 * A start and stop pair for anything that runs.
 */
package app.fling.view;

public interface Startable {

    void start();

    void stop();
}
