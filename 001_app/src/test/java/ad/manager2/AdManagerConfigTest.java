package ad.manager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.evveza.adreader.LocalApi;
import com.evveza.adreader.service.api.AppApi;
import com.evveza.common.io.FileManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ad.store.AdKvStore;
import app.config.model.AdConfig;
import app.config.store.download.DownloadDialogConfig;

/**
 * The ad config jobs of the start and of the reader: the app-init and read-init requests go to the
 * ad server (a local server here) and their answers set up the ad stores.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerConfigTest {

    private LocalApi api;
    private final Map<String, String> answers = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws Exception {
        api = new LocalApi((path, form) -> answers.getOrDefault(path, "{\"code\":404,\"msg\":\"none\"}"));
        DownloadDialogConfig.setDownloadFlag(false);
    }

    @After
    public void stopServer() {
        DownloadDialogConfig.setDownloadFlag(false);
        api.close();
    }

    @Test
    public void appInitConfigClosesAdsAndIsRestoredFromItsFile() throws Exception {
        answers.put("/api/ad/conf/appInit", "{\"code\":0,\"data\":{\"isAdClosed\":true}}");
        AdManager.getInstance().init(config -> { });
        LocalApi.await(DownloadDialogConfig::isDownloadFlag);
        assertFalse(AdManager.isReady());

        Activity context = Robolectric.buildActivity(Activity.class).get();
        LocalApi.await(() -> String.valueOf(FileManager.getYYAdInitConfig(context)).contains("\"isAdClosed\":true"));
        DownloadDialogConfig.setDownloadFlag(false);
        AdManager.getInstance().destroySplash();
        LocalApi.await(DownloadDialogConfig::isDownloadFlag);
    }

    @Test
    public void readerAsksForItsBookAndIsCalledBackOnceTheStoresHoldTheConfig() throws Exception {
        answers.put("/api/ad/conf/readInit", "{\"code\":0,\"data\":{\"isShowCancelAdsBtn\":1,"
                + "\"dynamicReqCfg\":{\"upStep\":2},\"adChapter\":[{\"id\":3,\"times\":2}]}}");
        AdKvStore.saveReadRewardConfig(null);
        AdConfig[] loaded = new AdConfig[1];
        Activity reader = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.getInstance().initAd(reader, 7, config -> {
            assertEquals(1, AdKvStore.getReadRewardConfig().size());
            loaded[0] = config;
        });
        LocalApi.await(() -> loaded[0] != null);
        assertTrue(api.requests.stream().anyMatch(r -> r.startsWith("/api/ad/conf/readInit?") && r.contains("bookId=7")));
        assertEquals(3, AdKvStore.getReadRewardConfig().get(0).id);
        assertEquals(2, AdManager.getInstance().getAdRead().getStepConfig().upStep);
        assertTrue(AdManager.getInstance().getAdRead().isNormalMode());
    }

    @Test
    public void refusedConfigLeavesTheStoresAndTheReaderCallbackUntouched() throws Exception {
        answers.put("/api/ad/conf/readInit", "{\"code\":500,\"msg\":\"busy\",\"data\":{\"isAdClosed\":true}}");
        answers.put("/api/ad/conf/appInit", "{\"code\":500,\"msg\":\"busy\",\"data\":{\"isAdClosed\":true}}");
        AdConfig[] loaded = new AdConfig[1];
        AdManager.getInstance().init(config -> loaded[0] = config);
        LocalApi.await(() -> api.count("/api/ad/conf/readInit") > 0 && api.count("/api/ad/conf/appInit") > 0);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNull(loaded[0]);
        assertFalse(DownloadDialogConfig.isDownloadFlag());
    }

    @Test
    public void entryPopAdAsksForItsConfigWithTheUsersTagsFromTheAppConfig() throws Exception {
        answers.put("/api/ad/conf/appInit", "{\"code\":0,\"data\":{\"activeTagList\":[3,5]}}");
        answers.put("/goway/act/app/assemble/getAppCfg", "{\"code\":0,\"data\":{\"activeTags\":[5,8]}}");
        AdManager.getInstance().init(config -> { });
        AppApi.instance().fetchAppCfg();
        LocalApi.await(() -> api.count("/app/pop/getCfg") == 1);
        String pop = api.requests.stream().filter(r -> r.startsWith("/app/pop/getCfg?")).findFirst().get();
        assertTrue(pop, pop.contains("activeTags=5%2C8"));
    }
}
