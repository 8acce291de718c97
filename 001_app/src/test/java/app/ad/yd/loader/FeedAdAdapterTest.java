package app.ad.yd.loader;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.evveza.thirdparty.api.media.ApiMediaView;
import com.fl.saas.api.AdParams;
import com.fl.saas.api.mixNative.NativeAd;
import com.fl.saas.api.mixNative.NativeCustomizeVideo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.media.player.config.VideoConfig;
import app.ad.request.AdRequest;

/**
 * The Yd network's self-rendered video: the player's progress goes to the SDK's quartile reports.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedAdAdapterTest {

    @Test
    public void aQuarterOfTheVideoIsReportedAsTheFirstQuartile() {
        Context context = RuntimeEnvironment.getApplication();
        NativeCustomizeVideo video = new NativeCustomizeVideo("http://127.0.0.1:9/video.mp4");
        NativeAd ydAd = new NativeAd(context, new AdParams.Builder("yd-video")
                .setImageAcceptedWidth(640).setImageAcceptedHeight(360).build()) {
            @Override
            public NativeCustomizeVideo getCustomizeVideo() {
                return video;
            }
        };
        FeedAdAdapter ad = new FeedAdAdapter(ydAd, new AdRequest());
        ad.setMaterialType(2);
        ApiMediaView view = (ApiMediaView) ad.createVideoView(context, new VideoConfig.Builder().build());

        view.progressCallBack(3000, 30);
        assertEquals("first_quartile", video.getLastReport());
        view.progressCallBack(6000, 60);
        assertEquals("midpoint", video.getLastReport());
    }
}
