package app.reader.animation.scroll;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.evveza.adreader.ui.read.readPage.animation.PageAnimation;

/**
 * One page bitmap of a page animation with its place on screen: top and bottom in content
 * coordinates, the gap above it, and the rects it is drawn from and to. A page with a view slot
 * (slot above 0) is shown by the listener in that slot instead of being drawn.
 */
public class PageBitmap {
    public Bitmap bitmap;
    public final PageAnimation animation;
    public Rect srcRect;
    public Rect dstRect;
    public int top;
    public int bottom;
    public int gap;
    public int slot;
    public Object tag;

    public PageBitmap(Bitmap bitmap, PageAnimation animation) {
        this.bitmap = bitmap;
        this.animation = animation;
        if (bitmap != null) {
            srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            dstRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            bottom = bitmap.getHeight();
        }
    }

    public boolean isPending() {
        return slot > 0;
    }

    public int getIndex() {
        return slot;
    }
}
