package ad.multi;

import ad.multi.combination.AdCombination;

/**
 * Three ads. Type 7 (one ad of the first source, two of the second) takes the right-hand mixture
 * layout 404, every other type the left-hand one, 417.
 */
public class ThreeAdGroup extends AdCombination {

    public ThreeAdGroup(int combineType) {
        super(combineType);
    }

    @Override
    public int getCombineCount() {
        return 3;
    }

    @Override
    public int getLayout() {
        return getCombineType() == 7 ? 404 : 417;
    }
}
