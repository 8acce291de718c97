/*
 * Holds two int constants, 25 and 26, which are implicitly public, static and final.
 */
package app.reward.model.task;

public interface StatusConstants {

    int FIRST_VALUE = 25;

    int SECOND_VALUE = 26;
}
