/*
 * A bottom-tab item with three display modes held in type: a small icon with a title, a big icon
 * with no title, or a Lottie animation. The constructor reads the initial images, text and mode
 * from XML attributes. bindTabConfig and bindImages can later replace these with remote URLs, and
 * in doing so an empty description selects the big icon. setChecked swaps between normal and focus
 * images using the resource ids, URLs, prefetched focus bitmap and description that the earlier
 * calls stored.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.ui.main.widget.AnimationTabView;

import app.reader.ad.core.image.ImageLoader;

public class ToolBar extends YYRelativeLayout {
    /**
     * Values for type. updateViewsByType treats any other value as the Lottie mode.
     */
    public final int typeImage = 0;
    public final int typeBigImage = 1;
    public final int typeLottie = 2;

    private ImageView iconView;
    private ImageView bigIconView;
    private TextView titleView;
    private ImageView redDotView;
    private TextView noticeView;
    private AnimationTabView lottieView;

    @DrawableRes
    private int normalResId;
    @DrawableRes
    private int focusResId;

    private String description;
    public int type;
    public AppBasicInfo.TabConfListBean tabConfig;

    private String normalImageUrl;
    private String focusImageUrl;
    /**
     * Filled asynchronously by Glide in the bind methods. A setChecked(true) that runs before the
     * load finishes falls back to the focus resource or URL.
     */
    private Bitmap focusBitmap;

    public ToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by position: 0 normal icon, 1 focus icon, 2 Lottie path, 3 type, 4
        // notice, 5 description. The array is recycled only after the last read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.tool_bar);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.tool_bar, this);

        iconView = (ImageView) findViewById(R.id.tool_bar_img);
        bigIconView = (ImageView) findViewById(R.id.tool_bar_img_big);
        titleView = (TextView) findViewById(R.id.tool_bar_title);
        redDotView = (ImageView) findViewById(R.id.tool_bar_reddot);
        noticeView = (TextView) findViewById(R.id.tool_bar_notice);
        lottieView = (AnimationTabView) findViewById(R.id.tool_bar_anima_img);

        // res
        normalResId = typedArray.getResourceId(0, 0);
        focusResId = typedArray.getResourceId(1, 0);

        description = typedArray.getString(5);

        type = typedArray.getInt(3, 0);

        iconView.setImageResource(normalResId);
        bigIconView.setImageResource(normalResId);
        titleView.setText(description);
        // The notice is hidden by default and shown only when the notice attribute is non-empty.
        setNoticeVisiblity(GONE);
        String notice = typedArray.getString(4);
        if (!TextUtils.isEmpty(notice)) {
            setNoticeVisiblity(VISIBLE);
            noticeView.setText(notice);
        }
        String lottiePath = typedArray.getString(2);
        typedArray.recycle();
        // Visibility is set for the chosen mode first, and the animation is loaded only in Lottie
        // mode with a non-empty path.
        updateViewsByType();
        if (type == typeLottie && !TextUtils.isEmpty(lottiePath)) {
            lottieView.setAnimation(lottiePath);
        }
    }

    private void updateViewsByType() {
        if (type == typeImage) {
            iconView.setVisibility(VISIBLE);
            lottieView.setVisibility(GONE);
            bigIconView.setVisibility(GONE);
            titleView.setVisibility(VISIBLE);
        } else if (type == typeBigImage) {
            iconView.setVisibility(GONE);
            lottieView.setVisibility(GONE);
            bigIconView.setVisibility(VISIBLE);
            titleView.setVisibility(GONE);
        } else {
            iconView.setVisibility(GONE);
            lottieView.setVisibility(VISIBLE);
            bigIconView.setVisibility(GONE);
            titleView.setVisibility(VISIBLE);
        }
    }

    public void setChecked(boolean check) {
        titleView.setSelected(check);
        // Because && binds tighter than ||, the animation handles checking when the config has a
        // Lottie file or when type is Lottie, whether or not tabConfig is set.
        if (tabConfig != null && !TextUtils.isEmpty(tabConfig.lottieFile) || type == typeLottie) {
            lottieView.setChecked(check);
        } else {
            iconView.setSelected(check);
            bigIconView.setSelected(check);
            if (check) {
                // With no focus source, the icons only change selected state and keep their
                // current image. An empty description sends the image to the big icon, otherwise
                // to the small one.
                if (!TextUtils.isEmpty(focusImageUrl) || focusResId != 0) {
                    if (TextUtils.isEmpty(description)) {
                        // Sources are tried in order: prefetched bitmap, then focus resource, then
                        // a fresh URL load.
                        if (focusBitmap != null) {
                            bigIconView.setImageBitmap(focusBitmap);
                        } else {
                            if (focusResId != 0) {
                                bigIconView.setImageResource(focusResId);
                            } else {
                                ImageLoader.loadImage(bigIconView, focusImageUrl);
                            }
                        }

                    } else {
                        if (focusBitmap != null) {
                            iconView.setImageBitmap(focusBitmap);
                        } else {
                            if (focusResId != 0) {
                                iconView.setImageResource(focusResId);
                            } else {
                                ImageLoader.loadImage(iconView, focusImageUrl);
                            }
                        }
                    }
                }
            } else {
                // On uncheck, a normal resource wins over the normal URL. If neither is set, the
                // image is left as it is.
                if (normalResId != 0) {
                    if (TextUtils.isEmpty(description)) {
                        bigIconView.setImageResource(normalResId);
                    } else {
                        iconView.setImageResource(normalResId);
                    }
                } else if (!TextUtils.isEmpty(normalImageUrl)) {
                    if (TextUtils.isEmpty(description)) {
                        ImageLoader.loadImage(bigIconView, normalImageUrl);
                    } else {
                        ImageLoader.loadImage(iconView, normalImageUrl);
                    }
                }
            }
        }
    }

    /**
     * Throws on an empty name. Callers set type before calling, because updateViewsByType reads it
     * to choose which view is visible.
     */
    public void setLottieFileName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            throw new RuntimeException(" chose_img_index is animation not support img");
        }
        updateViewsByType();
        lottieView.setAnimation(fileName);
    }

    public void setNoticeText(String text) {
        noticeView.setText(text);
    }

    public void setNoticeVisiblity(int visiblity) {
        noticeView.setVisibility(visiblity);
    }

    public void setRedDotVisibility(int visibility) {
        redDotView.setVisibility(visibility);
    }

    /**
     * Forces small-icon mode so the image actually shows, then returns this for chaining.
     */
    public ToolBar showImageResource(int imgRes) {
        if (type != typeImage) {
            type = typeImage;
            updateViewsByType();
        }
        iconView.setImageResource(imgRes);
        return this;
    }

    /**
     * tabConfig must be non-null, since its fields are read at once. A remote Lottie file takes
     * priority. Otherwise the description picks big icon (empty) or small icon with title, and the
     * focus image is prefetched. At the end, if both image URLs are empty and lottiePath is
     * non-empty, the tab switches to the local animation, which also replaces any remote one set
     * above.
     */
    public void bindTabConfig(AppBasicInfo.TabConfListBean tabConfig, String lottiePath) {
        this.tabConfig = tabConfig;
        normalImageUrl = tabConfig.imageUrl;
        focusImageUrl = tabConfig.focusImageUrl;
        description = tabConfig.description;
        if (!TextUtils.isEmpty(tabConfig.lottieFile)) {
            type = typeLottie;
            iconView.setVisibility(GONE);
            bigIconView.setVisibility(GONE);
            lottieView.setVisibility(VISIBLE);
            lottieView.setAnimationFromUrl(tabConfig.lottieFile);
        } else {
            if (!TextUtils.isEmpty(focusImageUrl)) {
                // PREFER_RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888. The decoded
                // bitmap is only stored here and used by the next setChecked(true).
                Glide.with(getContext()).asBitmap().format(DecodeFormat.PREFER_RGB_565)
                        .load(focusImageUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        focusBitmap = resource;
                    }
                });
            }
            if (TextUtils.isEmpty(description)) {
                type = typeBigImage;
                iconView.setVisibility(GONE);
                bigIconView.setVisibility(VISIBLE);
                lottieView.setVisibility(GONE);
                if (!TextUtils.isEmpty(normalImageUrl)) {
                    ImageLoader.loadImage(getContext(), normalImageUrl, bigIconView);
                }
            } else {
                type = typeImage;
                iconView.setVisibility(VISIBLE);
                bigIconView.setVisibility(GONE);
                lottieView.setVisibility(GONE);
                if (!TextUtils.isEmpty(normalImageUrl)) {
                    ImageLoader.loadImage(getContext(), normalImageUrl, iconView);
                }
            }
        }

        if (!TextUtils.isEmpty(description)) {
            titleView.setText(description);
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }

        if (TextUtils.isEmpty(normalImageUrl) && TextUtils.isEmpty(focusImageUrl)) {
            if (!TextUtils.isEmpty(lottiePath)) {
                type = typeLottie;
                setLottieFileName(lottiePath);
            }
        }
    }

    /**
     * Unlike bindTabConfig, this leaves type alone and changes icon visibility only when a normal
     * URL exists. When both URLs are empty, it shows defIconResId through showImageResource, which
     * switches to small-icon mode. The title text is always replaced, even with an empty
     * description, but its visibility is not touched.
     */
    public void bindImages(String normalImageUrl, String focusImageUrl, String description, int defIconResId) {
        this.normalImageUrl = normalImageUrl;
        this.focusImageUrl = focusImageUrl;
        this.description = description;
        if (!TextUtils.isEmpty(focusImageUrl)) {
            Glide.with(getContext()).asBitmap().format(DecodeFormat.PREFER_RGB_565)
                    .load(focusImageUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    focusBitmap = resource;
                }
            });
        }
        if (TextUtils.isEmpty(description)) {
            if (!TextUtils.isEmpty(normalImageUrl)) {
                iconView.setVisibility(GONE);
                bigIconView.setVisibility(VISIBLE);
                ImageLoader.loadImage(getContext(), normalImageUrl, bigIconView);
            }
        } else {
            if (!TextUtils.isEmpty(normalImageUrl)) {
                iconView.setVisibility(VISIBLE);
                bigIconView.setVisibility(GONE);
                ImageLoader.loadImage(getContext(), normalImageUrl, iconView);
            }
        }
        if (TextUtils.isEmpty(normalImageUrl) && TextUtils.isEmpty(focusImageUrl)) {
            showImageResource(defIconResId);
        }
        titleView.setText(description);
    }

    /**
     * Title setters return this so calls can be chained after showImageResource.
     */
    public ToolBar setTitleRes(@StringRes int titleRes) {
        titleView.setText(titleRes);
        return this;
    }

    public ToolBar setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public ToolBar setTitleColor(@ColorInt int color) {
        titleView.setTextColor(color);
        return this;
    }
}
