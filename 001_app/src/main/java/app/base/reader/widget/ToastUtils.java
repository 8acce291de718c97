package app.base.reader.widget;

import android.content.Context;

import com.evveza.adreader.view.ToastUtil;

/**
 * The reader widgets' toast; shown by the app's ToastUtil.
 */
public class ToastUtils {

    public static void show(Context context, CharSequence text, int duration) {
        ToastUtil.show(context, text, duration);
    }
}
