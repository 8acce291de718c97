/*
 * Declares a single execute operation taking no arguments and returning nothing.
 */
package app.sign.task;

public interface Task2 {
    void execute();
}
