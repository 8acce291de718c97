package app.page.layout;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import ad.site.AdSiteManager;

public class LayoutRouterTest {

    // The layout ad site and the screen ad site have no layout to give before a child of theirs is
    // ready.
    @Test
    public void layoutSiteAnswersItsLayoutBeforeAChildIsReady() {
        assertEquals(0, AdSiteManager.getSite(10000).getLayout());
        assertEquals(0, AdSiteManager.getSite(15).getLayout());
    }
}
