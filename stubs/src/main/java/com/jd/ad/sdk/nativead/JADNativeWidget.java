// Stand-in for JD's native widgets: the ad logo, drawn as a plain badge.
package com.jd.ad.sdk.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public final class JADNativeWidget {
    private JADNativeWidget() {
    }

    public static Bitmap getLogo(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int w = (int) (24 * density);
        int h = (int) (12 * density);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0x80000000);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(h * 0.7f);
        canvas.drawText("AD", w * 0.2f, h * 0.8f, paint);
        return bitmap;
    }
}
