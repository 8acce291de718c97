package app.page.layout;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import ad.site.AdSiteManager;

public class LayoutRouterTest {

    // The layout ad site has no layout to give before a child of it is ready.
    @Test
    public void layoutSiteAnswersItsLayoutBeforeAChildIsReady() {
        assertEquals(0, AdSiteManager.getSite(10000).getLayout());
    }
}
