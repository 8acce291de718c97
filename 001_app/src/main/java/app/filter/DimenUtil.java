/*
 * Reads a dimension resource as pixels, scaled by the context's display metrics.
 */
package app.filter;

import android.content.Context;

import androidx.annotation.NonNull;

public final class DimenUtil {

    public static float getDimension2(@NonNull Context context, int resId) {
        return context.getResources().getDimension(resId);
    }
}
