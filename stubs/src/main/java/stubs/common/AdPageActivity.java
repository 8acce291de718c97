// Shared body of the ad SDK stand-ins' full-screen ad pages: shows the ad's title, a tap is the click, leaving the page is the close.
package stubs.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class AdPageActivity extends Activity {

    public interface Callback {
        void onShow();

        void onClick();

        void onClose();
    }

    private static Callback pending;
    private Callback callback;

    public static void start(Context context, Class<? extends AdPageActivity> page, String title, Callback callback) {
        pending = callback;
        Intent intent = new Intent(context, page).putExtra("title", title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callback = pending;
        pending = null;
        TextView view = new TextView(this);
        view.setText(getIntent().getStringExtra("title"));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setOnClickListener(v -> {
            if (callback != null) {
                callback.onClick();
            }
        });
        setContentView(view);
        if (callback != null) {
            callback.onShow();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (callback != null) {
            callback.onClose();
            callback = null;
        }
    }
}
