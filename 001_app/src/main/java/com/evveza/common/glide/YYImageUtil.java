package com.evveza.common.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class YYImageUtil {

    private static boolean usable(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        if (!usable(context) || imageView == null) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        if (!usable(context) || imageView == null) {
            return;
        }
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void loadResGifImage(Context context, int resId, ImageView imageView, int placeholder) {
        if (!usable(context) || imageView == null) {
            return;
        }
        Glide.with(context).asGif().load(resId).placeholder(placeholder).error(placeholder).into(imageView);
    }
}
