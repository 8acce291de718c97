/*
 * Holds one constant, LIMIT = 100; interface fields are implicitly public, static and final.
 */
package app.reward.model.task;

public interface LimitConstants {

    int LIMIT = 100;
}
