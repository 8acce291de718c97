package ad.multi;

import ad.multi.combination.AdCombination;

/**
 * Two ads. Layout 406 puts a vector ad beside a list card; the caller falls back to 419 when the
 * pair holds no vector ad.
 */
public class TwoAdGroup extends AdCombination {

    public TwoAdGroup(int combineType) {
        super(combineType);
    }

    @Override
    public int getCombineCount() {
        return 2;
    }

    @Override
    public int getLayout() {
        return 406;
    }
}
