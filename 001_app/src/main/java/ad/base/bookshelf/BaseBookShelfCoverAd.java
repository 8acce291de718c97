package ad.base.bookshelf;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evveza.ad.R;

import java.util.List;

import ad.data.AdItem;
import ad.data.listener.AdObjectListener;
import ad.data.model.NativeAd2;
import ad.mix.core.base.view.nativead.NativeAdView2;
import ad.sdk.nativead.NativeAdListener2;

/**
 * Bookshelf ad card: cover image or video, icon, logo, title and description. Each platform's
 * subclass names the layout, logo, icon and video layout it uses.
 */
public abstract class BaseBookShelfCoverAd<T extends NativeAd2> extends NativeAdView2<T> {
    private static final int MATERIAL_VIDEO = 2;

    public ViewGroup rootLayout;
    public ImageView coverImage;
    public ViewStub videoStub;
    public View videoView;
    public ImageView logoImage;
    public ImageView iconImage;
    public TextView titleText;
    public TextView descText;

    public BaseBookShelfCoverAd(Context context, T nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }

    public int getLogoRes() {
        return 0;
    }

    public int getIconRes() {
        return 0;
    }

    @Override
    public int getLayoutType() {
        int logo = super.getLayoutType();
        return logo != 0 ? logo : getLogoRes();
    }

    @Override
    public int getBackgroundId() {
        int icon = super.getBackgroundId();
        return icon != 0 ? icon : getIconRes();
    }

    public int getTitleLines() {
        return 1;
    }

    public int getDescLines() {
        return 1;
    }

    /**
     * The stub inflates once; later calls return the same view.
     */
    @Override
    public View getContainer() {
        if (videoView == null && videoStub != null) {
            videoView = videoStub.inflate();
        }
        return videoView;
    }

    @Override
    public void onShow() {
        rootLayout = findView(R.id.ad_book_shelf_root);
        coverImage = findView(R.id.ad_book_shelf_image);
        videoStub = findView(R.id.ad_book_shelf_video_stub);
        logoImage = findView(R.id.ad_book_shelf_logo);
        iconImage = findView(R.id.ad_book_shelf_icon);
        titleText = findView(R.id.ad_book_shelf_title);
        descText = findView(R.id.ad_book_shelf_desc);
        if (videoStub != null && getCloseButtonId() != 0) {
            videoStub.setLayoutResource(getCloseButtonId());
        }
    }

    @Override
    public void onHide() {
        clickableViews.add(view);
        if (rootLayout != null && rootLayout != view) {
            clickableViews.add(rootLayout);
        }
        if (logoImage != null && getLayoutType() != 0) {
            logoImage.setImageResource(getLayoutType());
        }
        if (iconImage != null) {
            Glide.with(iconImage).load(nativeAd.getIconUrl()).placeholder(getBackgroundId()).into(iconImage);
            clickableViews.add(iconImage);
        }
        if (titleText != null) {
            titleText.setMaxLines(getTitleLines());
            titleText.setText(TextUtils.isEmpty(nativeAd.getTitle()) ? nativeAd.getDesc() : nativeAd.getTitle());
            clickableViews.add(titleText);
        }
        if (descText != null) {
            descText.setMaxLines(getDescLines());
            descText.setText(nativeAd.getDesc());
            clickableViews.add(descText);
        }
        AdItem adObject = nativeAd.getAdObject();
        if (adObject != null && adObject.getMaterialType() == MATERIAL_VIDEO && videoStub != null) {
            if (coverImage != null) {
                coverImage.setVisibility(View.GONE);
            }
            attachViewToContainer();
            if (videoView != null) {
                creativeViews.add(videoView);
            }
        } else if (coverImage != null) {
            List<String> images = nativeAd.getImageUrls();
            if (images != null && !images.isEmpty()) {
                Glide.with(coverImage).load(images.get(0)).into(coverImage);
            }
            creativeViews.add(coverImage);
        }
    }

    @Override
    public void setRenderListener(AdObjectListener listener) {
        nativeAd.bindViews(view, videoView, null, clickableViews, creativeViews, directDownloadViews, listener);
    }
}
