package ad.multi;

import ad.multi.combination.AdCombination;

/**
 * Six ads in the six-spell layout, 406.
 */
public class SixAdGroup extends AdCombination {

    public SixAdGroup(int combineType) {
        super(combineType);
    }

    @Override
    public int getCombineCount() {
        return 6;
    }

    @Override
    public int getLayout() {
        return 406;
    }
}
