// Stand-in for WeChat's sign-in (the authorisation that hands an app a login code): it grants at once and answers,
// on the main thread as WeChat's answer comes back to the app, a code made from the device's ANDROID_ID and package.
package stubs.wechat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.function.Consumer;

public class WechatSignIn {
    public static void authorize(Context context, Consumer<String> onCode) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = "wechat:" + (androidId == null ? "" : androidId) + ":" + context.getPackageName();
        String code = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        new Handler(Looper.getMainLooper()).post(() -> onCode.accept(code));
    }
}
