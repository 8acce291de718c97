package app.ad.feed3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.evveza.adreader.LocalApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import ad.AdFlags;
import ad.data.AdSession;
import ad.mix.core.base.view.nativead.NativeAdInterface;
import ad.video.VideoAdListener;
import app.card.item.CardItem;

/**
 * A bookshelf list ad: the site's config comes from the ad server (here on this machine), the ad
 * from its network's SDK (the stand-in), and its card reaches the host's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleAdLoaderTest {

    @Test
    public void theLoadedAdsCardReachesTheHandleListener() throws Exception {
        AdFlags.setNotifyOn(true);
        try (LocalApi api = new LocalApi((path, form) -> !path.equals("/api/ad/conf/new_list") ? null
                : "{\"code\":0,\"data\":{\"adContentList\":[{\"cp\":\"toutiao\",\"adType\":63,"
                + "\"codeId\":\"list-1\",\"appKey\":\"app-1\",\"reqCount\":1,\"priority\":10,\"order\":4}]}}")) {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            List<CardItem> cards = new ArrayList<>();
            List<Integer> progress = new ArrayList<>();
            SingleAdLoader loader = new SingleAdLoader(9301, 7, 19);
            loader.setHandleListener(new VideoAdListener() {
                public void onVideoLoaded(CardItem item) { }
                public void onVideoPlay(CardItem item) { cards.add(item); }
                public void onVideoProgress(int value) { progress.add(value); }
                public void onAdLoaded(AdSession ad) { }
                public void onAdExposed() { }
                public void onAdDismiss() { }
                public void onError(int code, String message) { throw new AssertionError(code + " " + message); }
            });
            loader.attachActivity(activity);
            for (int i = 0; i < 300 && cards.isEmpty(); i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertTrue(api.requests.stream().filter(r -> r.startsWith("/api/ad/conf/new_list?")).findFirst().get().contains("siteId=9301"));
            assertTrue(cards.get(0) instanceof NativeAdInterface);
            assertEquals("list-1", cards.get(0).getAdData().getAdObject().getPlacementId());

            loader.onRefresh();
            assertEquals(4, (int) progress.get(0));
        }
    }
}
