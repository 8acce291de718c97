/*
 * A full-size FrameLayout that asks an AnimationHost for a content view built from a close URL,
 * hosts that view as its child and adds itself to a given parent. The constructor derives
 * closeUrl, then init calls attachContent, which creates the controller on first use, passes the
 * listener into createView and attaches the result. The listener acts only on an "anim_end" event,
 * running the action given to setAnimEndRunable once. close and closeWithAnimation both forward to
 * the controller.
 */
package app.anim2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

import app.listener.SimpleEventListener;

public class AnimContainer extends FrameLayout {
    public Context context;
    public View contentView = null;
    private View parentView;
    /**
     * Ends in "close/" once construction succeeds; stays null if animUrl was null.
     */
    public String closeUrl = null;
    private Runnable animEndAction;

    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // After the normal FrameLayout pass, contentView is pinned to the top-left corner at its
        // measured size.
        if (null != contentView) {
            contentView.layout(0, 0, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        }
    }

    public AnimContainer(Context context, View parentView, String animUrl) {
        super(context);
        this.context = context;
        try {
            // Keeps exactly one slash before "close/": "a/b" and "a/b/" both become "a/b/close/".
            // A null animUrl throws here, and the catch leaves the container empty and unattached.
            if (!animUrl.endsWith("/")) {
                closeUrl = animUrl + "/close/";
            } else {
                closeUrl = animUrl + "close/";
            }
            this.parentView = parentView;
            ViewGroup.LayoutParams closeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.setLayoutParams(closeParams);
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        try {
            if (null != contentView) {
                contentView.measure(widthMeasureSpec, heightMeasureSpec);
                // contentView must be a ViewGroup; any other view throws here after it was
                // measured, and the catch ends the pass.
                ViewGroup group = (ViewGroup) (contentView);
                for (int i = 0; i < group.getChildCount(); ++i) {
                    // Each direct child gets the container's own specs, not specs derived from
                    // contentView.
                    group.getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAnimEndRunable(Runnable r) {
        animEndAction = r;
    }

    public void init() {
        attachContent();

    }

    public synchronized void attachContent() {
        try {
            if (null == controller) {
                controller = new AnimationHost(context, 1, 0, 0);
            }
            // listener is already set here, because field initializers run before the constructor
            // body that calls init.
            contentView = controller.createView(closeUrl, listener);
            if (null != contentView) {
                // A view that already has a parent is not re-added.
                if (contentView.getParent() == null) {
                    this.addView(contentView);
                    this.invalidate();
                }
            }
            if (null != parentView) {
                ((ViewGroup) parentView).addView(this);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public SimpleEventListener listener = new SimpleEventListener() {

        @Override
        public void onViewShown(View view, Map data) {

        }

        @Override
        public void onEventDetail(String event, int code, String param) {
            if (null != event && event.equals("anim_end")) {
                if (null != animEndAction) {
                    animEndAction.run();
                    // Clearing the action makes later "anim_end" events no-ops until
                    // setAnimEndRunable is called again; an event arriving while no action is set
                    // is dropped.
                    animEndAction = null;
                }
            }
        }

        @Override
        public void onStop() {

        }

        @Override
        public void onStart() {

        }

        @Override
        public void onName(String name) {

        }

        @Override
        public void onScroll(MotionEvent firstEvent, MotionEvent secondEvent,float distX, float distY) {}

        @Override
        public void onRecord(String name, int eventType, int x, int y, Map data) {
        }

        @Override
        public void onReport(String msg, int code, int level, int category, Map metadata) {
        }

        @Override
        public void onTrack(String scope, int trackId, int userId, int timestamp, Map context) {
        }

        @Override
        public void onTouchDown(MotionEvent event, int x, int y) {
        }

        @Override
        public void onTouchUp(MotionEvent event, int x, int y) {
        }

        @Override
        public void onSegment(String groupTag, int startSeg, int endSeg, Map record) {
        }
    };
    /**
     * Null until attachContent runs, and stays null if the constructor failed before init.
     */
    public AnimationHost controller;

    public synchronized void closeWithAnimation() {
        if (null == controller) return;
        controller.close();
    }

    public void close() {
        closeWithAnimation();
    }
}
