package cn.evvitra.ad.inland.base.util.data;

import android.graphics.Bitmap;

/**
 * A downloaded image with its size.
 */
public class EvvitraImageSuccessData {
    private final Bitmap bitmap;
    private final String url;

    public EvvitraImageSuccessData(Bitmap bitmap, String url) {
        this.bitmap = bitmap;
        this.url = url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }
}
