/*
 * Shows a book cover image filling the view, with an optional colour overlay whose tint comes from
 * the cover itself. loadCover asks Glide for a bitmap. When the overlay is wanted, the listener
 * runs a Palette analysis on the bitmap and takes the most populous swatch. It then picks
 * whichever preset hex colour lies closest to that swatch in an HSV cone. The inner GradientView
 * paints that colour as a translucent-to-opaque band of splitHeight pixels at the top, then a
 * solid block below it. Both views share the outer paint and splitHeight.
 */
package com.evveza.adreader.ui.main.bookstore.page.assemble;

import static java.lang.Math.cos;
import static java.lang.Math.pow;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evveza.adreader.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AssembleBackgroundView extends FrameLayout {

    /**
     * Fixed palette of sixteen candidate overlay colours; the cover's dominant colour is always
     * snapped to one of these rather than used directly.
     */
    private static String[] colorHexes = new String[]{"#8f4e4e", "#806969", "#9c6451", "#866c63", "#544268", "#655d6e", "#4b667c", "#768693", "#47717d", "#61767c", "#355c42", "#526e5c", "#836d49", "#83765f", "#474242", "#6a6363"};

    public ImageView coverView;

    /**
     * Added after coverView, so it draws on top of the cover and covers the same MATCH_PARENT
     * area.
     */
    public GradientView gradientView;

    /**
     * 渐变bar的高度
     */
    private int splitHeight = 63;

    /**
     * Single Paint reused by GradientView.onDraw, which switches it between shader and
     * solid-colour modes on every draw.
     */
    private Paint paint = new Paint();

    /**
     * Last preset hex chosen by processBitmap; it stays null until a palette run has finished.
     */
    public String dominantHex;

    public AssembleBackgroundView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public AssembleBackgroundView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public AssembleBackgroundView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Reads only index 0 of the BooksBackgroundView styleable as a pixel size, keeping 63 px when
     * the attribute is absent or no attrs are passed.
     */
    public void initView(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BooksBackgroundView);
            splitHeight = ta.getDimensionPixelSize(0, 63);
            ta.recycle();
        }

        coverView = new ImageView(context);
        LayoutParams coverParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(coverView, coverParams);

        gradientView = new GradientView(context);
        addView(gradientView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * isNeedCover controls both overlay visibility and whether the bitmap is colour-analysed; when
     * it is false the overlay is hidden and only the image is shown.
     */
    public void loadCover(String cover, boolean isNeedCover) {
        if (isNeedCover) {
            gradientView.setVisibility(View.VISIBLE);
        } else {
            gradientView.setVisibility(View.GONE);
        }
        coverView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(coverView)
                .asBitmap()
                .format(DecodeFormat.PREFER_RGB_565)
                .load(cover)
                .listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // On failure the bundled default cover is decoded so the overlay still gets a
                // colour; the ImageView itself is left to Glide's failure handling.
                if (isNeedCover) {
                    processBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.default_cover));
                } else {
                    coverView.setImageResource(R.drawable.default_cover);
                }
                // Returning true when the default cover was set keeps Glide from clearing it.
                return !isNeedCover;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false lets Glide still place the bitmap into coverView; this callback
                // only adds the colour extraction or an explicit set.
                if (isNeedCover) {
                    processBitmap(resource);
                } else {
                    coverView.setImageBitmap(resource);
                }
                return false;
            }

            private void processBitmap(Bitmap resource) {
                // Palette.generate with a listener works asynchronously, so dominantHex and the
                // overlay update some time after the image appears.
                Palette.from(resource).generate((palette) -> {
                    if (palette != null) {
                        //取出主色
                        List<Palette.Swatch> swatchList = new ArrayList<>(palette.getSwatches());
                        // With no swatches the method returns early, so the overlay keeps whatever
                        // colour it had before (or draws nothing on first load).
                        if (swatchList.isEmpty()) {
                            return;
                        }
                        // Sorts by population, largest first, so index 0 is the colour covering
                        // the most pixels.
                        Collections.sort(swatchList, (lhs, rhs) -> rhs.getPopulation() - lhs.getPopulation());
                        int[] result = int2rgb(swatchList.get(0).getRgb());

                        //在HSV圆锥空间中找出距离主色最近的预设颜色
                        int NUM = 6;
                        // For NUM = 6, H ≈ 86.6 is the cone height and S = 50 its base radius,
                        // which sets how much brightness differences weigh against hue and
                        // saturation differences.
                        double H = 100 * Math.cos(Math.PI / NUM); // H
                        double S = 100 * Math.sin(Math.PI / NUM); // S
                        int len = getColorHexes().length;
                        List<ColorDistance> list = new ArrayList<>(len);
                        for (String colorHex : getColorHexes()) {
                            int[] rgb = hex2rgb(colorHex);
                            if (rgb != null) {
                                // Both colours are converted with Color.colorToHSV, giving hue in
                                // degrees 0–360 and saturation and value in 0–1.
                                HsvColor a = new HsvColor(result);
                                HsvColor b = new HsvColor(rgb);
                                // Each colour becomes a point in the cone: angle from hue, radius
                                // S·v·s, and depth H·(1−v). For example, hue 0, s 0.5, v 0.6 gives
                                // x = 15, y = 0, z ≈ 34.6, and every black maps to the apex (0, 0,
                                // 86.6).
                                double x1 = S * a.value * a.saturation * cos(a.hue / 180f * Math.PI);
                                double y1 = S * a.value * a.saturation * sin(a.hue / 180f * Math.PI);
                                double z1 = H * (1 - a.value);
                                double x2 = S * b.value * b.saturation * cos(b.hue / 180f * Math.PI);
                                double y2 = S * b.value * b.saturation * sin(b.hue / 180f * Math.PI);
                                double z2 = H * (1 - b.value);
                                // Plain Euclidean distance between the two cone points; presets
                                // whose hex fails to parse get no entry at all.
                                double distance = sqrt(pow((x1 - x2), 2) + pow((y1 - y2), 2) + pow((z1 - z2), 2));
                                list.add(new ColorDistance(colorHex, distance));
                            }
                        }
                        // Ascending by distance, so the first element is the nearest preset; ties
                        // keep their palette order because Collections.sort is stable.
                        Collections.sort(list, (lhs, rhs) -> {
                            int compare = Double.compare(lhs.distance, rhs.distance);
                            if (compare == 0) return 0;
                            return lhs.distance < rhs.distance ? -1 : 1;
                        });
                        dominantHex = list.get(0).colorHex;
                        // setHexColor ignores a repeat of the current colour, so reloading the
                        // same cover causes no redraw.
                        gradientView.setHexColor(dominantHex);
                    }
                });
            }
        }).into(coverView);
    }

    /**
     * Inner (non-static) class so it can read the outer view's paint and splitHeight.
     */
    public class GradientView extends View {

        public LinearGradient gradient;

        public int[] gradientColors;

        public String currentHexColor;

        public GradientView(Context context) {
            super(context);
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Nothing is painted until setHexColor has run at least once, so a fresh view shows
            // just the cover.
            if (gradient != null && gradientColors != null) {
                paint.setShader(gradient);
                // The shader only spans splitHeight pixels, so this rectangle is exactly one
                // gradient run from the translucent start colour to the opaque end colour.
                canvas.drawRect(0, 0, getWidth(), splitHeight, paint);
                paint.setShader(null);
                // The remaining area below the band is filled with the opaque end colour, so the
                // band blends seamlessly into it.
                paint.setColor(gradientColors[1]);
                canvas.drawRect(0, splitHeight, getWidth(), getHeight(), paint);
            }
        }

        /**
         * The gradient is built with the splitHeight current at this call, so a later change to
         * splitHeight does not reshape an existing gradient.
         */
        public void setHexColor(String hexColor) {
            if (hexColor != null && !hexColor.equals(currentHexColor)) {
                currentHexColor = hexColor;
                // Inserting 88 after the hash turns RGB into ARGB with alpha 0x88; for example,
                // "#8f4e4e" becomes "#888f4e4e", about 53% opaque.
                int startColor = Color.parseColor(hexColor.replace("#", "#88"));
                int endColor = Color.parseColor(hexColor);
                gradientColors = new int[]{startColor, endColor};
                // Vertical gradient from y 0 to splitHeight, with no explicit stop positions, so
                // the two colours are spread evenly.
                gradient = new LinearGradient(0, 0, 0, splitHeight, gradientColors, null, Shader.TileMode.MIRROR);
                invalidate();
            }
        }
    }

    public static String[] getColorHexes() {
        return colorHexes;
    }

    /**
     * Static accessors expose the per-instance bar height and shared Paint given an instance.
     */
    public static int getSplitHeight(AssembleBackgroundView view) {
        return view.splitHeight;
    }

    public static Paint getPaint(AssembleBackgroundView view) {
        return view.paint;
    }

    /**
     * Holds the HSV triple of one RGB colour, always treated as fully opaque.
     */
    public class HsvColor {
        public float hue;
        public float saturation;
        public float value;

        public HsvColor(int[] rgb) {
            int r = rgb[0];
            int g = rgb[1];
            int b = rgb[2];
            float hsv[] = new float[3];
            Color.colorToHSV(Color.argb(255, r, g, b), hsv);
            this.hue = hsv[0];
            this.saturation = hsv[1];
            this.value = hsv[2];
        }
    }

    /**
     * Extracts the red, green and blue bytes and drops alpha; for example, 0x8f4e4e gives {143,
     * 78, 78}.
     */
    private int[] int2rgb(int color) {
        return new int[]{(color >> 16) & 0xFF, (color >> 8) & 0xFF, (color) & 0xFF};
    }

    /**
     * Integer.decode accepts the leading "#" as a hex prefix; anything unparsable returns null,
     * which the caller skips.
     */
    private int[] hex2rgb(String hex) {
        try {
            int color = Integer.decode(hex);
            return int2rgb(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Pairs a preset hex with its cone distance from the dominant colour so the list can be
     * sorted.
     */
    public class ColorDistance {
        public String colorHex;
        public double distance;

        public ColorDistance(String colorHex, double distance) {
            this.colorHex = colorHex;
            this.distance = distance;
        }

    }
}
