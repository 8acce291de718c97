package com.evveza.thirdparty.api.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;
import android.widget.TextView;

import com.evveza.ad.R;
import com.evveza.adreader.LocalApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ad.config.AdConfig;
import ad.data.AdSession;
import ad.insert.InsertAdListener;
import ad.insert.InsertAdSetter;
import ad.insert.InsertShowable;
import ad.sdk.mediation.platform.api.special.insert.InsertAdLoader;
import ad.sdk.thirdparty.api.net.AdRequestExecutor;
import ad.store.AdKvStore;
import app.ad.item.AdContentItem;
import app.ad.pdd.PddAdProvider;
import app.ad.request.AdRequest;

/**
 * An API interstitial: the exchange's bid (Pinduoduo's, from a local server here) is shown in the
 * interstitial activity with its title and closes on back.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiInsertActivityTest {

    private LocalApi api;
    private final List<String> events = new CopyOnWriteArrayList<>();
    private InsertShowable ad;

    @Before
    public void start() throws Exception {
        api = new LocalApi((path, body) -> path.endsWith("/bid")
                ? "{\"nbr\":0,\"seatbid\":[{\"bid\":[{\"price\":640,\"content_type\":1,\"adm\":{\"title\":\"Fresh fruit\",\"width\":600,\"height\":400}}]}]}"
                : null);
        System.setProperty(PddAdProvider.URL_PROPERTY, api.baseUrl() + "/bid");
        System.setProperty(PddAdProvider.TEST_URL_PROPERTY, api.baseUrl() + "/bid");
        System.setProperty(AdRequestExecutor.BASE_URL_PROPERTY, api.baseUrl());
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a0b1c2d3");
    }

    @After
    public void stop() {
        AdKvStore.savePddLastRequestTime(0);
        System.clearProperty(PddAdProvider.URL_PROPERTY);
        System.clearProperty(PddAdProvider.TEST_URL_PROPERTY);
        System.clearProperty(AdRequestExecutor.BASE_URL_PROPERTY);
        api.close();
    }

    private class Heard implements InsertAdSetter, InsertAdListener {
        @Override
        public void setInsertAd(InsertShowable insertAd) {
            ad = insertAd;
        }

        @Override
        public void onAdReady(AdSession adSession) {
            events.add("ready");
        }

        @Override
        public void onShowFailed(int code, String message, AdRequest request) {
        }

        @Override
        public void onLoadFailed(int code, String message, AdRequest request) {
            events.add("failed " + code);
        }

        @Override
        public void onAdShown(AdSession adObject) {
        }

        @Override
        public void onAdError(int code, String message) {
        }

        @Override
        public void onAdClicked(AdSession adObject) {
            // InsertAd hands the close of its ad here (RewardVideoAd2's listener ends the ad here too)
            events.add("closed");
        }

        @Override
        public void onAdClosed(AdSession adObject) {
        }

        @Override
        public void onAdSkipped(AdSession adObject) {
        }

        @Override
        public void onDownloadTipsDialogShow() {
        }

        @Override
        public void onDownloadTipsDialogDismiss() {
        }

        @Override
        public void onStartDownload() {
        }
    }

    @Test
    public void pddInterstitialShowsItsTitleAndClosesOnBack() throws Exception {
        AdConfig config = new AdConfig();
        config.cp = "pdd";
        config.placeId = "p-3";
        AdRequest request = new AdRequest.Builder().setAdContentItem(new AdContentItem(config)).setSize(600, 400).build();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Heard heard = new Heard();
        new InsertAdLoader().load(activity, request, heard);
        LocalApi.await(() -> ad != null);
        assertEquals(List.of("ready"), events);

        ad.bindListener(activity, heard);
        // the show hands the ad to the activity it starts (the app's launch hook keeps the intent
        // from Robolectric's record, so the activity is built here)
        ApiInsertActivity shown = Robolectric.buildActivity(ApiInsertActivity.class).setup().get();
        TextView title = shown.findViewById(R.id.api_insert_horizontal_title);
        assertTrue(title.getText().toString(), title.getText().toString().contains("Fresh fruit"));
        shown.onBackPressed();
        assertTrue(shown.isFinishing());
        assertEquals("closed", events.get(events.size() - 1));
    }
}
