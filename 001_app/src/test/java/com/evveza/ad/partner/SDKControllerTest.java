package com.evveza.ad.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import ad.AdFlags;
import ad.config.AdConfig;
import ad.config.AdSiteConfig;
import app.ad.item.AdContentGroup;

@RunWith(RobolectricTestRunner.class)
public class SDKControllerTest {

    private static AdContentGroup group(String contents) {
        return new AdContentGroup(new Gson().fromJson("{\"adContentList\":" + contents + "}", AdSiteConfig.class));
    }

    private static final String CONTENTS = "["
            + "{\"cp\":\"toutiao\",\"touchLevel\":1,\"flipSwitch\":1,\"flipSwitchV\":1},"
            + "{\"cp\":\"toutiao\",\"touchLevel\":5,\"flipSwitch\":1,\"flipSwitchV\":1},"
            + "{\"cp\":\"toutiao\",\"touchLevel\":5,\"flipSwitch\":1,\"flipSwitchV\":1},"
            + "{\"cp\":\"toutiao\",\"touchLevel\":3,\"flipSwitch\":1,\"flipSwitchV\":1},"
            + "{\"cp\":\"baidu\",\"touchLevel\":9,\"flipSwitch\":0,\"flipSwitchV\":1},"
            + "{\"cp\":\"kuaishou\",\"touchLevel\":7,\"flipSwitch\":1,\"flipSwitchV\":1,\"adType\":67}]";

    @Test
    public void poolSiteKeepsSwitchedOnSourcesWithDistinctLevelsHighestFirst() {
        SDKController controller = new SDKController();
        controller.prepareAdList(15, group(CONTENTS), true);
        assertEquals(Arrays.asList(5, 3, 1), controller.poolSortedIds.get("toutiao"));
        assertFalse(controller.poolSortedIds.containsKey("baidu"));
        assertFalse(controller.poolSortedIds.containsKey("kuaishou"));
        assertTrue(controller.siteSortedIds.isEmpty());
    }

    @Test
    public void onlySites15And5KeepTheirLists() {
        SDKController controller = new SDKController();
        controller.prepareAdList(5, group(CONTENTS), true);
        assertEquals(Arrays.asList(7), controller.siteSortedIds.get("kuaishou"));
        controller.prepareAdList(7, group(CONTENTS), false);
        assertTrue(controller.poolSortedIds.isEmpty());
    }

    @Test
    public void noProviderIsCreatedBeforeTheUserAgrees() {
        AdFlags.setNotifyOn(false);
        AdConfig config = new AdConfig();
        config.cp = "toutiao";
        assertNull(new SDKController().getSdk(config));
    }
}
