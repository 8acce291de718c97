/*
 * Four int mode codes with generic names, valued 0 through 3.
 */
package app.ads.core.strategy.constants;

public interface ModeConstants {
    int MODE_NONE = 0;
    int MODE_ONE = 1;
    int MODE_TWO = 2;
    int MODE_THREE = 3;
}
