package app.ad.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evveza.common.YYUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import ad.banner.assembly.AdPoolManager;
import ad.manager.AdProviderRegistry;
import ad.manager2.AdManager;
import app.cache.CacheManager;
import app.cache.bean.ListenChapterBean;
import app.config.AdRewardCache;
import app.config.store.download.DownloadDialogConfig;
import app.reader.ad.scene.read.screen.ScreenListener;

/**
 * The page-turn fill request (site 665) that tops up the mixed pool (666) below its lower limit.
 */
@RunWith(RobolectricTestRunner.class)
public class PageFillAdLoaderTest {

    private static PageFillAdLoader loader(int bookId, int chapterId) {
        PageFillAdLoader loader = new PageFillAdLoader(bookId, chapterId);
        loader.setScreenListener(new ScreenListener() {
            public int bookId() { return bookId; }
            public int chapterId() { return chapterId; }
            public boolean isFirstScreen() { return false; }
            public ListenChapterBean getRequestParams() { return null; }
        });
        return loader;
    }

    private static boolean requested() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdTraceReporter")) {
            if (item.msg.contains("ad_request") && item.msg.contains("value=665")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void fillsThePoolOnlyForTheBookTheReaderShowsAdsIn() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        AdPoolManager pool = (AdPoolManager) AdProviderRegistry.getInstance().getProvider(666);
        pool.setContentJson("{\"displayFlag\":1,\"poolConfig\":{\"lowerCap\":2},\"adContentList\":[{\"cp\":\"none\"}]}");
        DownloadDialogConfig.setDownloadFlag(false);
        AdManager.getInstance().getAdRead().setBookId(8);

        loader(7, 19).attachActivity(activity);
        assertFalse(requested());
        assertTrue(pool.isPoolsEmpty());
        assertEquals(YYUtils.getCurrDate("yyyy-MM-dd") + "_" + AdManager.getRetryCount(),
                CacheManager.INSTANCE.get(AdRewardCache.class).getReadScreenTextRewardLastExposedTime());

        AdManager.getInstance().getAdRead().setBookId(7);
        loader(7, 19).attachActivity(activity);
        assertTrue(requested());
    }
}
