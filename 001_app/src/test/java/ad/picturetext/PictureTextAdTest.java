package ad.picturetext;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.evveza.thirdparty.api.media.ApiMediaView;
import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.PlainExpressAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ad.media.player.config.VideoConfig;
import app.ad.request.AdRequest;

/**
 * Honor's picture-text video ad: the playback events of the project's own player go to the SDK's
 * custom video.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureTextAdTest {

    @Test
    public void playbackErrorIsReportedAsAnError() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> reports = new ArrayList<>();
        CustomVideo video = new CustomVideo(reports);
        PlainExpressAd honorAd = new PlainExpressAd(context, new AdSlot.Builder().setSlotId("pt-video").build(), 0) {
            @Override
            public CustomVideo getCustomVideo() {
                return video;
            }
        };
        PictureTextAd ad = new PictureTextAd(honorAd, new AdRequest());
        ad.setMaterialType(2);
        ApiMediaView view = ad.createVideoView(context, new VideoConfig.Builder().build());

        // The video's address can't be reached, so the player reports an error.
        view.start();

        assertEquals(1, reports.size());
        assertEquals("error", reports.get(0));
    }

    private static class CustomVideo implements PlainExpressAd.CustomVideo {
        private final List<String> reports;

        CustomVideo(List<String> reports) {
            this.reports = reports;
        }

        @Override
        public String getVideoUrl() {
            return "http://127.0.0.1:9/video.mp4";
        }

        @Override
        public void reportVideoStart() {
            reports.add("start");
        }

        @Override
        public void reportVideoPause() {
            reports.add("pause");
        }

        @Override
        public void reportVideoResume() {
            reports.add("resume");
        }

        @Override
        public void reportVideoEnd() {
            reports.add("end");
        }

        @Override
        public void reportVideoError(int what, String error) {
            reports.add("error");
        }
    }
}
