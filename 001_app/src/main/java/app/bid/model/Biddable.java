/*
 * Marker interface with no members; implementing it adds no behavior.
 */
package app.bid.model;

public interface Biddable {
}
