/*
 * Names integer levels three through seven alongside the inherited AdConstants.
 */
package ad.banner.assembly;

import app.ad.constants.AdConstants;

public interface PoolLevels extends AdConstants {

    int levelThree = 3;
    int levelFour = 4;
    int levelFive = 5;
    int levelSix = 6;
    int levelSeven = 7;
}
