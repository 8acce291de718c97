package ad.filter.manager;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ad.config.AdConfig;
import ad.frequency.FailTimeController;
import app.ad.item.AdContentItem;

/**
 * The frequency control every pool and waterfall asks before it requests a slot.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterManagerTest {

    private static AdContentItem slot(String placeId) {
        AdConfig config = new AdConfig();
        config.cp = "baidu";
        config.appKey = "app";
        config.placeId = placeId;
        config.priority = 20;
        return new AdContentItem(config);
    }

    private static List<Boolean> ask(AdContentItem item, int origin, int times) {
        List<Boolean> filtered = new ArrayList<>();
        for (int i = 0; i < times; i++) {
            filtered.add(FilterManager.getInstance().shouldFilter(item, origin));
        }
        return filtered;
    }

    @Test
    public void slotStopsAtItsDailyRequestLimit() {
        AdContentItem item = slot("daily");
        item.content.reqTimes = 2;
        assertEquals(List.of(false, false, true, true), ask(item, 3, 4));
    }

    @Test
    public void slotWithoutFillRestsForTheConfiguredRoundsThenIsAskedAgain() {
        AdContentItem item = slot("nofill");
        item.content.noReqTimes = 2;
        item.content.noReqInterval = 2;
        FailTimeController.recordAdFail(item, 40020, "no fill", 3);
        assertEquals(List.of(false), ask(item, 3, 1));
        FailTimeController.recordAdFail(item, 40020, "no fill", 3);
        assertEquals(List.of(true, true, false, false), ask(item, 3, 4));
    }

    @Test
    public void modeOneSlotsSkipOrigin5AndModeTwoSlotsSkipOrigin15() {
        AdContentItem item = slot("mode");
        item.content.mode = 1;
        assertEquals(List.of(true, false), List.of(FilterManager.getInstance().shouldFilter(item, 5),
                FilterManager.getInstance().shouldFilter(item, 15)));
        item.content.mode = 2;
        assertEquals(List.of(false, true), List.of(FilterManager.getInstance().shouldFilter(item, 5),
                FilterManager.getInstance().shouldFilter(item, 15)));
    }
}
