/*
 * Position codes: -1 as the no-position value, then 1 to 3.
 */
package app.ad.placement;

public abstract interface PlacementConstants {
    int POSITION_NONE = -1;
    int POSITION_FIRST = 1;
    int POSITION_SECOND = 2;
    int POSITION_THIRD = 3;
}
