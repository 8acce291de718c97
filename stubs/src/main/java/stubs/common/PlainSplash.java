// Shared view of the ad SDK stand-ins' splashes: the ad's title on a grey page, a skip button at its top end.
package stubs.common;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class PlainSplash {
    private PlainSplash() {
    }

    /** Fills root with the page: a tap on the title calls click, one on the skip button skip; returns the skip button. */
    public static TextView fill(FrameLayout root, String text, String skipText, View.OnClickListener click,
            View.OnClickListener skip) {
        root.setBackgroundColor(Color.DKGRAY);
        TextView title = new TextView(root.getContext());
        title.setText(text);
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER);
        root.addView(title, new FrameLayout.LayoutParams(-1, -1));
        TextView skipView = new TextView(root.getContext());
        skipView.setText(skipText);
        skipView.setTextColor(Color.WHITE);
        skipView.setPadding(24, 12, 24, 12);
        root.addView(skipView, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        title.setOnClickListener(click);
        skipView.setOnClickListener(skip);
        return skipView;
    }

    /** Shows the page in the container in place of what it holds. */
    public static void show(ViewGroup container, String text, View.OnClickListener click, View.OnClickListener skip) {
        FrameLayout root = new FrameLayout(container.getContext());
        fill(root, text, "Skip", click, skip);
        container.removeAllViews();
        container.addView(root, new ViewGroup.LayoutParams(-1, -1));
    }
}
