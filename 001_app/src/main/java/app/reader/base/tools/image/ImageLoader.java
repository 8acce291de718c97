package app.reader.base.tools.image;

import android.widget.ImageView;

/**
 * The recommendation dialog's image loads, done by the reader's Glide loader (app.reader.ad.util.image.ImageLoader).
 */
public class ImageLoader {

    private ImageLoader() {
    }

    public static void display(ImageView view, String url) {
        app.reader.ad.util.image.ImageLoader.load(view, url);
    }
}
