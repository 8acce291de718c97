/*
 * Supplies a Bitmap together with its width and height.
 */
package app.listener;

import android.graphics.Bitmap;

public interface BitmapSource {

    int getWidth();

    int getHeight();

    Bitmap getBitmap();
}
