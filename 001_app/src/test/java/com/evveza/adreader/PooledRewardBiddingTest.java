package com.evveza.adreader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.evveza.adreader.activity.SplashActivity;
import com.evveza.adreader.ui.dialogFragment.CountdownDialog;
import com.evveza.common.http.HttpEngine;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import ad.AdFlags;
import ad.manager.AdProviderRegistry;
import ad.manager2.AdManager;
import app.ad.cache.AdConfigCache;
import app.ad.chapter.EnterPopAd;
import app.config.store.bidding.BidResult;
import app.config.store.bidding.BiddingManager;
import stubs.server.AdServer;
import stubs.server.AppApiServer;
import zd.data.MmkvStore;
import zd.data.UserSession;

/**
 * The program started as AppStart starts it, with the ad servers' stand-in whose settings pool the treasure box's
 * reward (site 18, poolSwitch 1) into site 667, where two networks bid: the reward plays from the pool, and the bidders
 * hear of their win and loss.
 */
@RunWith(RobolectricTestRunner.class)
public class PooledRewardBiddingTest {
    private final List<String> events = new CopyOnWriteArrayList<>();

    // The agreement, the sites' configs and their managers outlive a test (static state): the test starts and ends
    // without them.
    @Before
    @After
    public void forgetStart() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.INSTANCE.put(app.getPackageName(), "user_agreement", false);
        MmkvStore.INSTANCE.put(app.getPackageName(), "user_privacy_next", false);
        UserSession.INSTANCE.setAgreement(false);
        AdFlags.setNotifyOn(false);
        AdConfigCache.getInstance().siteContents.clear();
        ReflectionHelpers.<Map<Integer, ?>>getField(AdProviderRegistry.getInstance(), "providers").keySet()
                .removeAll(List.of(1, 18, 51, 667));
        EnterPopAd.instance = null;
    }

    /** The shipped settings, where site 18 pools into 667 and 667's two networks bid, and the pool keeps no spare ad. */
    private static File pooledBiddingSettings() throws Exception {
        JsonObject settings = JsonParser.parseString(new String(Files.readAllBytes(
                new File("..", AdServer.SETTINGS_FILE).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject sites = settings.getAsJsonObject("sites");
        sites.getAsJsonObject("18").add("config", JsonParser.parseString("{\"poolSwitch\": 1}"));
        sites.add("667", JsonParser.parseString("{\"adType\": 11, \"config\": {\"poolConfig\": {\"cap\": 0}}, \"networks\": ["
                + "{\"cp\": \"guangdiantong\", \"slotId\": \"902667\", \"price\": 450, \"bidding\": true},"
                + "{\"cp\": \"toutiao\", \"slotId\": \"901667\", \"price\": 500, \"bidding\": true}]}"));
        File file = File.createTempFile("ad-sites", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), settings.toString().getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void pooledRewardPlaysTheFirstRankedBidAndTellsBothBidders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty(AdServer.SETTINGS_PROPERTY, pooledBiddingSettings().getPath());
        // a new process: no network's SDK is set up yet
        ReflectionHelpers.setStaticField(AdManager.class, "sdkController", null);
        AppApiServer api = AppApiServer.start();
        System.setProperty(HttpEngine.BASE_URL_PROPERTY, api.baseUrl());
        AdServer ads = AdServer.start();
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Intent next = null;
            for (int step = 0; step < 300 && next == null; step++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                next = AppStart.nextStartedActivity(app);
            }
            Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();

            CountdownDialog.playRewardVideo(main, "box", () -> events.add("reward"), () -> events.add("close"));
            LocalApi.await(() -> events.contains("close") && ads.count("/track/loss") > 0);
            assertEquals(List.of("reward", "close"), events);
            // both bid priority 1: the older ad, guangdiantong's, ranks first and wins; toutiao's is trimmed
            BidResult bid = BiddingManager.getBidResult(667);
            assertEquals("guangdiantong 450", bid.winAd + " " + bid.price);
            assertEquals(1, ads.count("902667/track/win"));
            assertEquals(1, ads.count("901667/track/loss"));
        } finally {
            ads.stop();
            api.close();
            System.clearProperty(HttpEngine.BASE_URL_PROPERTY);
            System.clearProperty(AdServer.SETTINGS_PROPERTY);
        }
    }
}
