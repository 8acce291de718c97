package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.evveza.adreader.activity.EvveZaApplication;

/**
 * Resource lookups; the forms without a Context use the application.
 */
public class ResUtil {

    public static Drawable getDrawable(int resId) {
        return getContextDrawable(EvveZaApplication.getContext(), resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return getContextDrawable(context, resId);
    }

    public static Drawable getContextDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static String getString(int resId) {
        return EvveZaApplication.getContext().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(EvveZaApplication.getContext(), resId);
    }
}
