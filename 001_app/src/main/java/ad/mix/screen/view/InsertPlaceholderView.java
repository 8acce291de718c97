/*
 * Shows a themed placeholder in place of an interstitial: two images whose artwork changes with
 * the reading theme. It has no media container, no button and no resource ids, and onHide() binds
 * nothing. Its only behaviour is a touch listener that swallows touches until the screen ad has
 * been shown. It registers just its root view with the ad.
 */
package ad.mix.screen.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.evveza.ad.R;

import ad.data.listener.AdExtra;
import ad.data.listener.AdObjectListener;
import ad.data.model.NativeAd2;
import ad.sdk.nativead.NativeAdListener2;
import ad.mix.core.base.view.nativead.NativeAdView2;

public class InsertPlaceholderView extends NativeAdView2<NativeAd2> {

    public InsertPlaceholderView(Context context, NativeAd2 nativeAd, NativeAdListener2 adListener) {
        super(context, nativeAd, adListener);
    }

    /**
     * Returning true consumes the touch, so touches are blocked while the screen ad has not been
     * shown yet and pass through once it has; with no ad, they always pass through.
     */
    private boolean onPlaceholderTouch(View v, MotionEvent event) {
        if (nativeAd != null) {
            AdExtra adExtra = nativeAd.getAdObject().getExtra();
            return !adExtra.isScreenAdShowed();
        }
        return false;
    }

    public ImageView topImage, bottomImage;

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_screen_insert_placeholder_view;
    }

    /**
     * Returns null because there is no video or media area to attach.
     */
    @Override
    public View getContainer() {
        return null;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onShow() {
        topImage = findView(R.id.ad_mix_screen_insert_placeholder_t);
        bottomImage = findView(R.id.ad_mix_screen_insert_placeholder_b);

        // The listener goes on the root view, so it receives every touch that no child view
        // handles.
        view.setOnTouchListener(this::onPlaceholderTouch);
    }

    @Override
    public int getLayoutType() {
        return 0;
    }

    @Override
    public int getCloseButtonId() {
        return 0;
    }

    @Override
    public int getBackgroundId() {
        return 0;
    }

    /**
     * Themes 4, 1, 3, 5 and 6 each pick a matching pair of top and bottom images, and any other id
     * falls back to the default pair; onShow() must have run so both images exist.
     */
    @Override
    public void setState(int theme) {
        if (theme == 4) {
            topImage.setBackgroundResource(R.mipmap.screen_insert_pop_pink_t);
            bottomImage.setBackgroundResource(R.mipmap.screen_insert_pop_pink_b);
        } else if (theme == 1) {
            topImage.setBackgroundResource(R.mipmap.screen_insert_pop_green_t);
            bottomImage.setBackgroundResource(R.mipmap.screen_insert_pop_green_b);
        } else if (theme == 3) {
            topImage.setBackgroundResource(R.mipmap.screen_insert_pop_gray_t);
            bottomImage.setBackgroundResource(R.mipmap.screen_insert_pop_gray_b);
        } else if (theme == 5) {
            topImage.setBackgroundResource(R.mipmap.screen_insert_pop_brown_t);
            bottomImage.setBackgroundResource(R.mipmap.screen_insert_pop_brown_b);
        } else if (theme == 6) {
            topImage.setBackgroundResource(R.mipmap.screen_insert_pop_night_t);
            bottomImage.setBackgroundResource(R.mipmap.screen_insert_pop_night_b);
        } else {
            topImage.setBackgroundResource(R.mipmap.screen_insert_pop_np_t);
            bottomImage.setBackgroundResource(R.mipmap.screen_insert_pop_np_b);
        }
    }

    @Override
    public void onHide() {
    }

    @Override
    public void setRenderListener(AdObjectListener listener) {
        // Registers only the root view and the three lists, passing null for the video and button
        // views because this layout has neither.
        nativeAd.registerViews(view, null, null, clickableViews, creativeViews, directDownloadViews, listener);
    }
}
