/*
 * Draws a book cover with a mock 3D look. setCoverImage rounds the cover's bottom corners and cuts
 * a thin strip from its top-left corner to use as a side face. It also loads a frame overlay and
 * works out pixel offsets from the screen density. onDraw then uses one shared Camera to tilt the
 * strip and the cover about their own centres, and paints the frame flat on top. When no cover
 * bitmap is set, the view draws as a plain image view.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;

import app.core.VendorChecker;
import app.reader.ad.core.display.DspReporter;

public class TDCoverImageView extends AppCompatImageView {
    public Bitmap coverBitmap;
    public Bitmap reflection;
    public Bitmap frameBitmap;

    private static PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public int cropWidth;
    public float spacing;
    public float reflectCenterX;
    public float reflectCenterY;
    public float coverCenterX;
    public float coverCenterY;
    public float coverX;
    public float coverY;
    public float shadowX;

    public TDCoverImageView(Context context) {
        this(context, null);
    }

    public TDCoverImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Camera camera = new Camera();

    /**
     * The radii array holds x/y pairs in the order top-left, top-right, bottom-right, bottom-left,
     * so only the two bottom corners are rounded. The new ARGB_8888 bitmap starts transparent, so
     * the clipped-off corners stay see-through. The clip must be set before drawBitmap, or the
     * corners would not be cut.
     */
    private Bitmap roundCorners(Bitmap originalBitmap, int radius) {
        Bitmap outputBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);
        RectF rectF = new RectF(0, 0, outputBitmap.getWidth(), outputBitmap.getHeight());
        float[] radii = new float[] { 0, 0, radius, radius, radius, radius, 0, 0 };

        Path path = new Path();
        path.addRoundRect(rectF, radii, Path.Direction.CCW);
        canvas.clipPath(path);

        canvas.drawBitmap(originalBitmap, 0, 0, null);
        return outputBitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (coverBitmap != null) {
            if (reflection != null) {
                canvas.save();
                camera.save();

                // Turns the strip -55 degrees about the Y axis. Translating to the strip's centre
                // before applying the camera, and back afterwards, makes it pivot about its centre
                // rather than the canvas origin.
                camera.rotate(0, -55f, 0);
                canvas.translate(reflectCenterX, reflectCenterY);
                camera.applyToCanvas(canvas);
                canvas.translate(-reflectCenterX, -reflectCenterY);
                camera.restore();
                // Stretches the strip three times vertically to undo the /3 in cropHeight. For
                // example, a crop 35 dp tall is drawn about 105 dp tall.
                canvas.scale(1, 3);
                canvas.setDrawFilter(drawFilter);
                canvas.drawBitmap(reflection, 0.5f, 0, null);
                canvas.restore();
            }

            // 绘制封面图
            canvas.save();
            camera.save();
            // The cover turns 30 degrees, opposite to the strip, about its own centre, using the
            // same translate, apply, translate-back order.
            camera.rotate(0, 30, 0);
            canvas.translate(coverCenterX, coverCenterY);
            camera.applyToCanvas(canvas);
            canvas.translate(-coverCenterX, -coverCenterY);
            camera.restore();
            canvas.drawBitmap(coverBitmap, coverX, coverY, null);
            canvas.restore();

            // The frame is drawn after the canvas restore, so it is neither rotated nor stretched.
            if (frameBitmap != null) {
                canvas.drawBitmap(frameBitmap, shadowX, 0, null);
            }
        }else{
            super.onDraw(canvas);
        }
    }

    public void setCoverImage(Bitmap coverBitmap) {
        if (coverBitmap != null) {
            DisplayMetrics dm = DspReporter.getInstance().getDisplayMetrics();
            // The centre uses the source bitmap's size, which equals the rounded copy's size
            // because roundCorners keeps width and height.
            this.coverBitmap = roundCorners(coverBitmap, 15);
            this.coverCenterX = coverBitmap.getWidth() / 2f;
            this.coverCenterY = coverBitmap.getHeight() / 2f;
                cropWidth = VendorChecker.dpToPx(EvveZaApplication.getContext(), 9f);
                int cropHeight = VendorChecker.dpToPx(EvveZaApplication.getContext(), 105f) / 3;
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.banner_style1_3dcover);
                // Bitmap.createBitmap throws IllegalArgumentException if the cover is narrower
                // than cropWidth (9 dp) or shorter than cropHeight (35 dp).
                reflection = Bitmap.createBitmap(coverBitmap, 0, 0, cropWidth, cropHeight);
                reflectCenterX = reflection.getWidth() / 2f;
                reflectCenterY = reflection.getHeight() / 2f;
                // The offsets scale with density. At density 3.5 they are exactly 19.2, 11.7 and 7
                // px; at density 2 they are about 11.0, 6.7 and 4 px.
                coverX = dm.density * 19.2f / 3.5f;
                coverY = dm.density * 11.7f / 3.5f;
                shadowX = dm.density * 7.0f / 3.5f;
            invalidate();
        }
    }

    /**
     * No invalidate here, so the view keeps its old picture until its next redraw, which then
     * takes the plain image-view path.
     */
    public void clearBitmaps(){
        reflection = null;
        frameBitmap = null;
        coverBitmap = null;
    }

    public void setDefaultCover() {
        // decodeResource can return null, and setCoverImage ignores null anyway, so this check
        // only skips a wasted call.
        Bitmap defBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_cover_3d);
        if (defBitmap != null){
            setCoverImage(defBitmap);
        }
    }
}
