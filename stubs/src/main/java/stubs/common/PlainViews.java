// Shared view plumbing of the ad SDK stand-ins: the show reported once a view is on screen, clicks on the given views.
package stubs.common;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public final class PlainViews {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PlainViews() {
    }

    /** Runs action once, the next time the view is attached to a window. */
    public static void onAttach(View view, final Runnable action) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                action.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** Runs action now when the view is attached, else once it is. */
    public static void whenAttached(View view, Runnable action) {
        if (view.isAttachedToWindow()) {
            action.run();
        } else {
            onAttach(view, action);
        }
    }

    /** Like whenAttached, but an attached view gets the action posted to the main thread. */
    public static void postWhenAttached(View view, Runnable action) {
        if (view.isAttachedToWindow()) {
            MAIN.post(action);
        } else {
            onAttach(view, action);
        }
    }

    /** Sets click on each view of the list; a null list or view is passed over. */
    public static void setOnClick(List<View> views, View.OnClickListener click) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(click);
            }
        }
    }
}
