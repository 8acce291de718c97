package app.ad.item;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.config.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class AdContentItemTest {

    private static AdContentItem item(String biddingDuration) {
        AdConfig config = new AdConfig();
        config.biddingDuration = biddingDuration;
        return new AdContentItem(config);
    }

    @Test
    public void bannerRefreshTimeFollowsTheFirstPriceBandHoldingTheBid() {
        AdContentItem item = item("0-100:30,100-:60,50-200:90");
        assertEquals(30, item.getRefreshTimeForPrice(99));
        assertEquals(60, item.getRefreshTimeForPrice(100));
        assertEquals(60, item.getRefreshTimeForPrice(150));
        assertEquals(0, item.getRefreshTimeForPrice(-1));
    }

    @Test
    public void badBandsAreDroppedAndTheBandsAreReadOnce() {
        AdContentItem item = item("x-1:30,240-340:45,300:10");
        assertEquals(0, item.getRefreshTimeForPrice(10));
        assertEquals(45, item.getRefreshTimeForPrice(240));
        assertEquals(0, item.getRefreshTimeForPrice(340));
        item.content.biddingDuration = "0-:5";
        assertEquals(0, item.getRefreshTimeForPrice(10));
    }
}
