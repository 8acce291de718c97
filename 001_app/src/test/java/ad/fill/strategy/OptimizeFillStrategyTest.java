package ad.fill.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ad.config.AdConfig;
import app.ad.item.AdContentItem;

/**
 * The waterfall of a site in mode 4: the direct (priority below 10) slots go out first, then each
 * network's levels (priority / 10) one level a round, lowest first, until all are used.
 */
@RunWith(RobolectricTestRunner.class)
public class OptimizeFillStrategyTest {

    private static AdConfig slot(String cp, int priority) {
        AdConfig config = new AdConfig();
        config.cp = cp;
        config.appKey = "waterfall";
        config.placeId = cp + priority;
        config.priority = priority;
        return config;
    }

    private static Set<String> places(List<AdContentItem> items) {
        Set<String> places = new HashSet<>();
        for (AdContentItem item : items) {
            places.add(item.content.placeId);
        }
        return places;
    }

    @Test
    public void directSlotsFirstThenOneLevelPerRoundLowestFirst() {
        List<AdConfig> configs = new ArrayList<>(Arrays.asList(
                slot("kuaishou", 33), slot("kuaishou", 12), slot("baidu", 15)));
        OptimizeFillStrategy strategy = new OptimizeFillStrategy(7, configs,
                Arrays.asList(slot("baidu", 31), slot("guangdiantong", 5)), 1);

        assertEquals(Set.of("guangdiantong5"), places(strategy.fill(7, 7)));
        assertEquals(Set.of("kuaishou12", "baidu15"), places(strategy.fill(7, 7)));
        assertFalse(strategy.getFinished());
        assertEquals(Set.of("kuaishou33", "baidu31"), places(strategy.fill(7, 7)));
        assertTrue(strategy.getFinished());
        assertTrue(strategy.fill(7, 7).isEmpty());

        strategy.reset();
        assertEquals(Set.of("guangdiantong5"), places(strategy.fill(7, 7)));
    }
}
