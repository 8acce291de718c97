package base.reader.app.widget;

import android.content.Context;

import com.evveza.adreader.view.ToastUtil;

/**
 * Shows a short message through the app's toast.
 */
public class ToastUtils {
    public static void show(Context context, String message, int duration) {
        ToastUtil.show(context, message, duration);
    }
}
