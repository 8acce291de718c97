package app.reader.ad.util.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class ImageLoader {

    private ImageLoader() {
    }

    public static void load(ImageView view, String url) {
        if (view == null) {
            return;
        }
        Glide.with(view).load(url).into(view);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        if (context == null || view == null) {
            return;
        }
        Glide.with(context).load(url).into(view);
    }

    public static void loadImage(Context context, int resId, ImageView view) {
        loadResource(context, resId, view);
    }

    /**
     * Loads the url center-cropped with corners of radiusDp.
     */
    public static void loadRounded(ImageView view, String url, int radiusDp) {
        if (view == null) {
            return;
        }
        int radius = Math.max(1, Math.round(radiusDp * view.getResources().getDisplayMetrics().density));
        Glide.with(view).load(url).transform(new CenterCrop(), new RoundedCorners(radius)).into(view);
    }

    public static void loadResource(Context context, int resId, ImageView view) {
        if (context == null || view == null) {
            return;
        }
        Glide.with(context).load(resId).into(view);
    }
}
