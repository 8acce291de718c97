/*
 * A NativeAd2 that can also be given a View through setImageView.
 */
package app.ad.yd;

import android.view.View;

import ad.data.model.NativeAd2;

public interface NativeImageListener extends NativeAd2 {

    void setImageView(View layout);
}
