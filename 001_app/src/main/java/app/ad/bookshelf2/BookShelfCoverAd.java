/*
 * Supplies the book-shelf cover ad view with fixed resources and a hook that runs when the view is
 * hidden. Only the main layout id sets it apart from the other ad views in this package family,
 * which share the same logo, video layout and default icon. onHide runs the base hide logic first
 * and then installs a fresh InsertAdListener whose one active callback reports a shown ad.
 */
package app.ad.bookshelf2;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.AdSession;
import ad.insert.InsertAdListener;
import ad.data.listener.AdResponseHelper;
import ad.data.model.NativeAd2;
import ad.sdk.nativead.NativeAdListener2;
import ad.base.bookshelf.BaseBookShelfCoverAd;

public class BookShelfCoverAd extends BaseBookShelfCoverAd<NativeAd2> {


    public BookShelfCoverAd(Context context, NativeAd2 adSpace, NativeAdListener2 listener) {
        super(context, adSpace, listener);
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_com_fl;
    }

    @Override
    public int getVideoLayoutResId() {
        return R.layout.ad_gdt_video_height_wrap_layout;
    }

    @Override
    public int getLayoutResId() {
        // Change this id to restyle the cover view; the other three getters return ids shared with
        // the sibling views.
        return R.layout.ad_mix_book_shelf_cover;
    }

    @Override
    public int getIconResId() {
        return R.mipmap.yyad_icon_default;
    }

    /**
     * Each hide builds a new listener object, so nothing from an earlier hide is carried over.
     */
    @Override
    public void onHide() {
        super.onHide();
        setInsertListener(new InsertAdListener() {
            @Override
            public void onAdError(int code, String message) {

            }

            @Override
            public void onAdShown(AdSession adSession) {
                // Inside the anonymous class, this is the listener rather than the ad view, so the
                // helper receives the listener along with the session.
                AdResponseHelper.notifyResponse(this, adSession);
            }

            @Override
            public void onAdClicked(AdSession adSession) {

            }

            @Override
            public void onAdClosed(AdSession adSession) {

            }

            @Override
            public void onAdSkipped(AdSession adSession) {

            }

            @Override
            public void onStartDownload() {

            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }
        });
    }
}
