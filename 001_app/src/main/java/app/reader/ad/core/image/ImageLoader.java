package app.reader.ad.core.image;

import android.content.Context;
import android.widget.ImageView;

/**
 * The tab bar's image loads, done by the reader's Glide loader (app.reader.ad.util.image.ImageLoader).
 */
public class ImageLoader {

    private ImageLoader() {
    }

    public static void loadImage(ImageView view, String url) {
        app.reader.ad.util.image.ImageLoader.load(view, url);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        app.reader.ad.util.image.ImageLoader.loadImage(context, url, view);
    }
}
