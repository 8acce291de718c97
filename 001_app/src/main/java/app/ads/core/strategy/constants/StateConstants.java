/*
 * Seven int state codes valued 0 through 6, each value matching its name.
 */
package app.ads.core.strategy.constants;

public interface StateConstants {
    int STATE_NONE = 0;
    int STATE_ONE = 1;
    int STATE_TWO = 2;
    int STATE_THREE = 3;
    int STATE_FOUR = 4;
    int STATE_FIVE = 5;
    int STATE_SIX = 6;
}
