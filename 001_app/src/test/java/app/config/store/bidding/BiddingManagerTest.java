package app.config.store.bidding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ad.config.bean.CpSettings;

@RunWith(RobolectricTestRunner.class)
public class BiddingManagerTest {

    private static void configure(String json) {
        List<CpSettings> settings = new Gson().fromJson(json, new TypeToken<List<CpSettings>>() {}.getType());
        BiddingManager.setBiddingConfigs(settings);
    }

    @After
    public void clear() {
        BiddingManager.setBiddingConfigs(null);
    }

    @Test
    public void sampledBidderReportsScaledWinPriceAndWinner() {
        configure("[{\"identify\":\"gdt\",\"priceFactor\":80,\"samplingRatio\":100,\"isReturnInfo\":1}]");
        BidResult result = BiddingManager.resolveBidding(500, "gdt", 1234, "csj", true);
        assertEquals(987, result.price);
        assertEquals(80, result.priceFactor);
        assertEquals("csj", result.winAd);
        assertTrue(result.bidding);
    }

    @Test
    public void unsampledOrUnknownBidderKeepsItsPriceAndWinnerIsReportedOnlyWhenAsked() {
        configure("[{\"identify\":\"gdt\",\"priceFactor\":80,\"samplingRatio\":0,\"isReturnInfo\":1},"
                + "{\"identify\":\"ks\",\"priceFactor\":50,\"samplingRatio\":100,\"isReturnInfo\":0}]");
        assertEquals(500, BiddingManager.resolveBidding(500, "gdt", 1234, "csj", false).price);
        assertEquals(500, BiddingManager.resolveBidding(500, "baidu", 1234, "csj", false).price);
        assertFalse(BiddingManager.isControlBidding("baidu"));
        BidResult hidden = BiddingManager.resolveBidding(300, "ks", 1000, "csj", false);
        assertEquals(500, hidden.price);
        assertEquals("", hidden.winAd);
    }
}
