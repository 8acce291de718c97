/*
 * Renders a NativeAd2 in the BannerDualHolder layout and adds extras after the base rendering.
 * renderContent may show an ad tag and, for style-64 ads, fill a live block with coupon text and a
 * coupon card that replaces rootView two seconds later on the main dispatcher. When the slot
 * sensitivity is positive, it also shows a shake view. The live, coupon and shake views it reveals
 * are appended to clickViews. The hasBonus flag set there makes register and onResume call
 * UnknownEvokeHook.setHoldInReadActivity(false), so those calls only act if renderContent ran
 * first.
 */
package ad.mix.banner3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lrz.coroutine.Dispatcher;
import com.evveza.ad.R;

import ad.sdk.nativead.NativeAdListener2;
import ad.info.AdStatus;
import ad.data.model.NativeAd2;
import ad.props.AdProps;
import reader.ad.hook.UnknownEvokeHook;
import app.ad.util.AdUtils;
import app.ad.banner.holder.BannerDualHolder;
import ad.task.core.runner.TaskRunner;

public class TtDualBannerAd extends BannerDualHolder<NativeAd2> {

    /**
     * Set only in renderContent when the slot sensitivity is above zero; this class never sets it
     * back to false.
     */
    public boolean hasBonus;
    /**
     * Filled lazily in renderContent: the first group (amount plus validity text) when both dates
     * exist, otherwise the second group (amount only); the group not chosen stays null.
     */
    public ViewGroup couponRoot1;
    public TextView couponAmount1;
    public TextView couponTime1;
    public ViewGroup couponRoot2;
    public TextView couponAmount2;

    public TtDualBannerAd(Context context, NativeAd2 ad, NativeAdListener2 adListener) {
        super(context, ad, adListener);
    }

    @Override
    public int getLayoutType() {
        return R.mipmap.yyad_logo_com_tt;
    }

    @Override
    public int getCloseButtonId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Releases the read-activity hold on each resume, but only when a bonus was flagged and
        // resumed is true after the base call.
        if (hasBonus && resumed)
            UnknownEvokeHook.setHoldInReadActivity(false);
    }

    @Override
    public int getType() {
        return R.layout.ad_tt_dual_banner;
    }

    private void revealGroup(ViewGroup group) {
        hideTagAndShow(group);
    }

    /**
     * Makes the chosen coupon group visible and sets rootView to GONE, which also drops it from
     * layout; it runs through a Dispatcher.MAIN post, so these view calls happen on the main
     * thread.
     */
    private void hideTagAndShow(ViewGroup showView) {
        showView.setVisibility(View.VISIBLE);
        rootView.setVisibility(View.GONE);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void renderContent() {
        // Base rendering runs first, so the visibility and text changes below override whatever it
        // set.
        super.renderContent();

        // Applies only to ads that also implement AdStatus and report isAvailable; a null or empty
        // tag leaves the description untouched, otherwise descText is collapsed with GONE and
        // ecomText takes its place.
        if (nativeAd instanceof AdStatus) {
            AdStatus status = (AdStatus) nativeAd;
            if (status.isAvailable()) {
                String tag = status.getAdTag();
                if (!TextUtils.isEmpty(tag)) {
                    ecomText.setVisibility(View.VISIBLE);
                    descText.setVisibility(View.GONE);
                    ecomText.setText(tag);
                }
            }
        }

        if (nativeAd.getAdObject().getAdStyle() == 64) { // live-stream ad style
            // Unchecked cast: every ad with style 64 must also implement AdProps, or a
            // ClassCastException is thrown here.
            AdProps ad = (AdProps) nativeAd;
            titleText.setText(ad.getSourceName());
            clickViews.add(titleText);
            descText.setText(ad.getPackageName() + ad.getWidthLimit());
            // Video ads swap the description for coupon text and a delayed coupon card; non-video
            // ads make descText clickable instead.
            if (ad.isVideoAd()) {
                descText.setVisibility(View.INVISIBLE);
                couponText.setVisibility(View.VISIBLE);
                clickViews.add(couponText);
                // Downloadable ads get AdUtils.fullReduceText of getHeightLimit and getPosition;
                // others get the yyad_live_coupon string followed by AdUtils.couponText of
                // getPosition.
                if (ad.isDownloadable()) {
                    couponText.setText(AdUtils.fullReduceText(ad.getHeightLimit(), ad.getPosition()));
                } else {
                    couponText.setText(getContext().getString(R.string.yyad_live_coupon) +
                            AdUtils.couponText(ad.getPosition()));
                }
                // getSourceUrl and getLandingUrl serve here as the start and end of the coupon
                // validity period.
                String startText = ad.getSourceUrl();
                String endText = ad.getLandingUrl();
                // Assigned exactly once in either branch, so it is effectively final and the
                // delayed lambda can capture it.
                ViewGroup couponRoot;
                // Both values must be non-empty for the dated card; a present start with a null or
                // empty end falls back to the second card.
                if (!TextUtils.isEmpty(startText) && !TextUtils.isEmpty(endText)) {
                    couponRoot1 = findView(R.id.read_page_dual_banner_coupon1_root);

                    couponAmount1 = findView(R.id.read_page_dual_banner_coupon1_txt);
                    // The amount is getPosition as decimal text, so 5 shows as "5".
                    couponAmount1.setText(String.valueOf(ad.getPosition()));

                    couponTime1 = findView(R.id.read_page_dual_banner_coupon1_time);
                    couponTime1.setText("有效期" + startText + "至" + endText);
                    clickViews.add(couponRoot1);
                    clickViews.add(couponAmount1);
                    clickViews.add(couponTime1);
                    couponRoot = couponRoot1;
                } else {
                    couponRoot2 = findView(R.id.read_page_dual_banner_coupon2_root);
                    couponAmount2 = findView(R.id.read_page_dual_banner_coupon2_txt);
                    couponAmount2.setText(String.valueOf(ad.getPosition()));
                    clickViews.add(couponRoot2);
                    clickViews.add(couponAmount2);
                    couponRoot = couponRoot2;
                }
                // swap in the coupon view after a short delay
                TaskRunner.postDelayed(Dispatcher.MAIN, () -> revealGroup(couponRoot), 2000L);
            } else {
                clickViews.add(descText);
            }
            // Every style-64 ad shows liveView and makes it clickable, video or not.
            liveView.setVisibility(View.VISIBLE);
            clickViews.add(liveView);
        }
        // The chained lookup needs getAdSlot, adContentItem and content to be non-null. Only a
        // positive sensitivity, such as 1, turns the bonus on; 0 or a negative value leaves the
        // shake view as the layout defines it.
        if (nativeAd.getAdObject().getAdSlot().adContentItem.content.sensitivity > 0) {
            hasBonus = true;
            shakeView.setVisibility(View.VISIBLE);
            clickViews.add(shakeView);
        }
    }

    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_csj;
    }

    @Override
    public void register() {
        super.register();
        // hasBonus is true here only if renderContent ran before register.
        if (hasBonus)
            UnknownEvokeHook.setHoldInReadActivity(false);
    }
}
