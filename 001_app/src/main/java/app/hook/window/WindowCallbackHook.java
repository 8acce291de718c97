/*
 * Wraps an activity window's existing Window.Callback, forwarding each callback method to it and
 * adding touch observation. Each hook builds its own TouchReporter, and its constructor claims
 * roles in the shared HookState by this hook's hash code. dispatchTouchEvent lets the wrapped
 * callback handle the event first, then passes it to onDispatchTouch or onCallbackTouch according
 * to the role this hook holds. reset clears the instance count and the shared state, so role
 * assignment starts over with the next hook.
 */
package app.hook.window;

import android.app.Activity;
import android.os.Build;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.evveza.common.YYLog;

public class WindowCallbackHook implements Window.Callback {
    public static final String TAG = "window_hook";

    /**
     * Hooks built since the last reset; reset sets it back to 0.
     */
    public static int instanceCount = 0;
    public static int MAX_INSTANCES = 10;

    /**
     * Callback the window had before this hook; every Window.Callback method forwards to it.
     */
    public final Window.Callback originalCallback;
    public final TouchReporter touchReporter;

    /**
     * Side effects happen in order: the count is bumped, roles are claimed in HookState, both
     * class names are recorded, and then the reporter is built.
     */
    public WindowCallbackHook(Window.Callback originalCallback, Activity activity) {
        ++instanceCount;

        YYLog.logE(TAG, "添加自己的callback 原始的callback对象为 --- " + (originalCallback));
        HookState state = HookState.getInstance();

        this.originalCallback = originalCallback;

        int hashCode = this.hashCode();

        // The first hook since reset takes both roles, and each later one takes only the dispatch
        // role; e.g. hooks A then B give downTarget B and upTarget A.
        if(state.takeFirstDispatch()) {
            state.downTargetHash = hashCode;
            state.upTargetHash = hashCode;
        } else {
            state.downTargetHash = hashCode;
        }

        state.recordCallbacks(this, originalCallback);

        touchReporter = new TouchReporter(activity);
    }

    /**
     * Starts tracking over: the next hook built becomes the first and gets a fresh HookState.
     */
    public static void reset(){
        instanceCount = 0;
        HookState.getInstance().reset();
    }

    /**
     * With no wrapped callback, boolean methods return false and object-returning ones return
     * null, as if nothing handled the call.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return originalCallback != null &&
                originalCallback.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return originalCallback != null &&
                originalCallback.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Read before forwarding, so the values are the ones the event had when it reached this
        // hook.
        float screenX = ev.getX();
        float screenY = ev.getY();
        int action = ev.getAction();

        int hashCode = ev.hashCode();

        // The wrapped callback always runs first and decides the result; the reporter only
        // observes.
        boolean consume = originalCallback != null &&
                originalCallback.dispatchTouchEvent(ev);

        if(touchReporter != null) {
            HookState state = HookState.getInstance();

            // The checks are exclusive, so a hook holding both roles takes only the dispatch path,
            // and a hook holding neither records nothing.
            if(state.isDownTarget(this.hashCode())) {
                touchReporter.onDispatchTouch(action, screenX, screenY, hashCode, ev);
            } else if(state.isUpTarget(this.hashCode())) {
                touchReporter.onCallbackTouch(screenX, screenY, ev);
            }
        }

        return consume;
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent ev) {
        return originalCallback != null &&
                originalCallback.dispatchTrackballEvent(ev);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        return originalCallback != null &&
                originalCallback.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return originalCallback != null &&
                originalCallback.dispatchPopulateAccessibilityEvent(event);
    }

    @Nullable
    @Override
    public View onCreatePanelView(int featureId) {
        View view = null;
        if(originalCallback != null) {
            view = originalCallback.onCreatePanelView(featureId);
        }

        return view;
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, @NonNull Menu menu) {
        return originalCallback != null &&
                originalCallback.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public boolean onPreparePanel(int featureId, @Nullable View v, @NonNull Menu menu) {
        return originalCallback != null &&
                originalCallback.onPreparePanel(featureId, v, menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, @NonNull Menu menu) {
        return originalCallback != null &&
                originalCallback.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, @NonNull MenuItem item) {
        return originalCallback != null &&
                originalCallback.onMenuItemSelected(featureId, item);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        if(originalCallback != null) {
            originalCallback.onWindowAttributesChanged(attrs);
        }

    }


    @Override
    public void onContentChanged() {
        if(originalCallback != null) {
            originalCallback.onContentChanged();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if(originalCallback != null) {
            originalCallback.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public void onAttachedToWindow() {
        if(originalCallback != null) {
            originalCallback.onAttachedToWindow();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if(originalCallback != null) {
            originalCallback.onDetachedFromWindow();
        }
    }

    @Override
    public void onPanelClosed(int featureId, @NonNull Menu menu) {
        if(originalCallback != null) {
            originalCallback.onPanelClosed(featureId, menu);
        }
    }

    @Override
    public boolean onSearchRequested() {
        return originalCallback != null &&
                originalCallback.onSearchRequested();
    }

    /**
     * Annotated for API 23 and up only.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean onSearchRequested(SearchEvent searchEvent) {
        return originalCallback != null &&
                originalCallback.onSearchRequested(searchEvent);
    }

    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        if(originalCallback != null) {
            return originalCallback.onWindowStartingActionMode(callback, type);
        } else {
            return null;
        }

    }

    @Nullable
    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        if(originalCallback != null) {
            return originalCallback.onWindowStartingActionMode(callback);
        } else {
            return null;
        }

    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        if(originalCallback != null) {
            originalCallback.onActionModeStarted(mode);
        }
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        if(originalCallback != null) {
            originalCallback.onActionModeFinished(mode);
        }
    }

    /**
     * Adds the given callback's class name to the shared list sent with reports, if a reporter
     * exists.
     */
    public void recordCallback(Window.Callback callback) {
        if(touchReporter != null) {
            touchReporter.recordCallbackName(callback);
        }
    }



}
