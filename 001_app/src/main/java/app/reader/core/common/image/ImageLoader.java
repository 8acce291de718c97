package app.reader.core.common.image;

import android.widget.ImageView;

/**
 * The personal page's image loads, done by the reader's Glide loader (app.reader.ad.util.image.ImageLoader).
 */
public class ImageLoader {

    private ImageLoader() {
    }

    public static void loadImage(ImageView view, String url) {
        app.reader.ad.util.image.ImageLoader.load(view, url);
    }

    public static void loadRoundedImage(ImageView view, String url, int radiusDp) {
        app.reader.ad.util.image.ImageLoader.loadRounded(view, url, radiusDp);
    }
}
