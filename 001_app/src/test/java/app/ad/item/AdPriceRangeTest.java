package app.ad.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdPriceRangeTest {

    @Test
    public void priceBandMapsToRefreshTimeWithExclusiveMax() {
        AdPriceRange range = new AdPriceRange();
        assertTrue(range.parseRange("240-340:30"));
        assertEquals(30, range.getRefreshTime());
        assertTrue(range.isPriceInRange(240));
        assertFalse(range.isPriceInRange(340));
        assertFalse(range.isPriceInRange(239));
    }

    @Test
    public void missingBoundsAreOpenAndBadTextIsRefused() {
        AdPriceRange noMin = new AdPriceRange();
        assertTrue(noMin.parseRange("-340:30"));
        assertTrue(noMin.isPriceInRange(0));
        AdPriceRange noMax = new AdPriceRange();
        assertTrue(noMax.parseRange("240-:60"));
        assertTrue(noMax.isPriceInRange(Integer.MAX_VALUE - 1));
        assertFalse(new AdPriceRange().parseRange("240:30"));
        assertFalse(new AdPriceRange().parseRange("x-1:30"));
    }
}
