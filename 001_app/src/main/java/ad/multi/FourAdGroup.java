package ad.multi;

import ad.multi.combination.AdCombination;

/**
 * Four ads in the four-spell layout, 405.
 */
public class FourAdGroup extends AdCombination {

    public FourAdGroup(int combineType) {
        super(combineType);
    }

    @Override
    public int getCombineCount() {
        return 4;
    }

    @Override
    public int getLayout() {
        return 405;
    }
}
