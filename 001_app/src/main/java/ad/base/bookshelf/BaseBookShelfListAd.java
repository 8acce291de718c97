package ad.base.bookshelf;

import android.content.Context;
import android.widget.ImageView;

import ad.data.model.NativeAd2;
import ad.sdk.nativead.NativeAdListener2;

/**
 * Bookshelf ad in the list style: the same card as the cover ad, laid out as a row by the
 * subclass's list layout.
 */
public abstract class BaseBookShelfListAd<T extends NativeAd2> extends BaseBookShelfCoverAd<T> {
    public ImageView listImage;

    public BaseBookShelfListAd(Context context, T nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public void onShow() {
        super.onShow();
        listImage = coverImage;
    }
}
