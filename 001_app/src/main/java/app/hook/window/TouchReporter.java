/*
 * Watches touch gestures seen by the hooked window callbacks and reports when gestures repeatedly
 * fail to reach the root. onDispatchTouch fills the shared current record on down and up. It
 * counts ups whose gesture the root did not receive, and on the third failure within 5000 ms it
 * calls uploadTouchReport. onCallbackTouch fills a separate record for the other hook. A report
 * joins the callback names, the recent records from HookState, the deepest touched view found by
 * reflection on ViewGroup touch targets, and ad info from a ReadActivity, and EventTracker sends
 * it as JSON.
 */
package app.hook.window;

import static android.view.MotionEvent.ACTION_CANCEL;
import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_UP;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.activity.ReadActivity;
import com.evveza.common.YYLog;
import com.evveza.common.io.YYFileUtils;
import com.evveza.common.util.Util;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import ad.manager2.AdManager;
import app.reader.feature.ad.event.EventTracker;

public class TouchReporter {
    private static final String TAG = "window_hook";
    /**
     * Weak references, so the reporter does not keep the activity or its decor view alive.
     */
    private final WeakReference<Activity> activityRef;
    private WeakReference<ViewGroup> decorRef;

    /**
     * Reflective handles to ViewGroup.mFirstTouchTarget and its child field; they are static, so
     * initReflection looks them up once for all reporters.
     */
    private static Field firstTouchTargetField;
    private static Field childField;
    /**
     * Wall-clock time of the first down in the current failure streak; it is set only while
     * turnPageFailCount is 0.
     */
    private long lastTouchTime;
    /**
     * Ups in a row whose gesture never reached the root; reaching 3 triggers a report.
     */
    private int turnPageFailCount = 0;

    public TouchReporter(Activity activity) {
        activityRef = new WeakReference<>(activity);
        // decorRef stays null without an activity or window, and findTouchedView then returns
        // null.
        if(activity != null && activity.getWindow() != null) {
            decorRef = new WeakReference<>(
                    (ViewGroup) activity.getWindow().getDecorView());
        }
    }

    /**
     * Runs for the dispatch-side hook after the wrapped callback has handled the event: down
     * starts the shared record, up completes it and may report, and up or cancel clears the
     * received flags.
     */
    public void onDispatchTouch(int action, float screenX, float screenY,
                                  int hashCode, @NonNull MotionEvent ev) {
        if(action == ACTION_DOWN) {
            HookState.TouchRecord info =
                    HookState.getInstance().getTouchRecord();

            // Cleared first so up fields from the previous gesture don't carry over into this one.
            info.clear();
            info.downHash = hashCode;
            info.downTime = System.currentTimeMillis();
            info.downX = screenX;
            info.downY = screenY;
            info.downRawX = ev.getX();
            info.downRawY = ev.getY();

            // Once more than 5000 ms have passed since the streak began, the count starts over;
            // the time is restarted only when the count is 0.
            if(System.currentTimeMillis() -lastTouchTime > 5000) {
                turnPageFailCount = 0;
            }
            if(turnPageFailCount == 0) {
                lastTouchTime = System.currentTimeMillis();
            }

            boolean tailReceived = HookState.getInstance().tailReceivedDown;
        } else if(action == ACTION_UP) {
            HookState.TouchRecord info =
                    HookState.getInstance().getTouchRecord();

            info.upHash = hashCode;
            info.upTime = System.currentTimeMillis();
            info.upX = screenX;
            info.upY = screenY;
            info.upRawX = ev.getX();
            info.upRawY = ev.getY();

            // A copy goes into the up history, which keeps the last three.
            HookState.getInstance().addUpRecord(info);

            YYLog.logD(TAG, "dispatchTouchEvent: 阅读页根布局是否接收到事件：" +
                    HookState.getInstance().rootReceivedDown);


            // A gesture the root received ends the streak, so only failures in a row count.
            if(HookState.getInstance().rootReceivedDown) {
                turnPageFailCount = 0;
            } else {
                // Failures count only within 5000 ms of the streak's first down. Example: downs at
                // 0, 1 s and 2 s that never reach the root raise the count to 1, 2 and 3, and the
                // third up reports; a down at 6 s sees a gap over 5000 ms and resets the count
                // first.
                if(System.currentTimeMillis() - lastTouchTime < 5000) {
                    turnPageFailCount++;
                    YYLog.logD(TAG, "dispatchTouchEvent: turnPageFailCount：" + turnPageFailCount);
                }

                // 上报
                if(turnPageFailCount >= 3) {
                    // Reset before uploading, so the next report needs three new failures.
                    turnPageFailCount = 0;

                    YYLog.logD(TAG, "dispatchTouchEvent: 达到上报条件，采集信息并发起上报：");

                    uploadTouchReport(screenX, screenY);
                }
            }
        }

        // Clears the per-gesture flags so the next down starts with both false.
        if(action == ACTION_UP || action == ACTION_CANCEL) {
            HookState.getInstance().rootReceivedDown = false;
            HookState.getInstance().tailReceivedDown = false;
        }
    }

    /**
     * Runs for the callback-side hook: on down it marks tailReceivedDown and refills the backup
     * record, and on up it completes that record and appends a copy to moveRecords.
     */
    public void onCallbackTouch(float screenX, float screenY, @NonNull MotionEvent ev) {
        HookState state = HookState.getInstance();
        if(ev.getAction() == ACTION_DOWN) {
            HookState.getInstance().tailReceivedDown = true;

            HookState.TouchRecord info =
                    state.getTouchRecordBackup();

            info.clear();
            info.downHash = ev.hashCode();
            info.downTime = System.currentTimeMillis();
            info.downX = screenX;
            info.downY = screenY;
            info.downRawX = ev.getX();
            info.downRawY = ev.getY();
        } else if(ev.getAction() == ACTION_UP) {
            HookState.TouchRecord info =
                    state.getTouchRecordBackup();

            info.upHash = ev.hashCode();
            info.upTime = System.currentTimeMillis();
            info.upX = screenX;
            info.upY = screenY;
            info.upRawX = ev.getX();
            info.upRawY = ev.getY();

            state.addMoveRecord(info);
        }
    }

    private void uploadTouchReport(float x , float y) {
        try {
            HookState state = HookState.getInstance();
            String screenAd = null;
            String bannerAd = null;

            // Ad info is read only when the activity is still alive and is a ReadActivity;
            // otherwise both stay null and empty strings are sent.
            if(activityRef.get() instanceof ReadActivity) {
                ReadActivity activity = (ReadActivity) activityRef.get();
                screenAd = activity.getScreenAdInfo();
                bannerAd = activity.getBannerAdInfo();
            }
            View target = findTouchedView();

            HashMap<String, Object> report = new HashMap<>();

            // The lists go in by reference and Gson serializes them straight away, so the JSON
            // holds their contents at this moment.
            report.put("callbacks", state.callbackNames);
            report.put("head", state.upRecords);
            report.put("tail", state.moveRecords);
            if(target != null) {
                report.put("target", describeView(target));
            }

            addAdInfo(report, screenAd, bannerAd);

            // The report JSON is the second argument; the first and last are empty strings.
            EventTracker.getInstance().track("",
                    Util.Gson.toJson(report),
                    screenAd == null ? "" : screenAd,
                    bannerAd == null ? "" : bannerAd, "");


        } catch (Exception e) {
            // An Exception while collecting or sending is printed and dropped, so touch dispatch
            // goes on.
            e.printStackTrace();
        }
    }

    /**
     * Summarizes a view as id, screen position, size and class; e.g. a 1080-by-200 view at (0,
     * 1700) gives "0*1700" and "1080*200".
     */
    private Map<String, Object> describeView(@NonNull View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getId());
        map.put("lx*ly", location[0] + "*" + location[1]);
        map.put("w*h", view.getWidth() + "*" + view.getHeight());
        map.put("class", view.getClass().getName());

        return map;
    }



    // Follows the touch-target chain from the decor view down to the deepest touched view.
    private View findTouchedView() {
        View targetView = null;
        if(initReflection() && decorRef != null && decorRef.get() != null) {
            targetView = findChildView(decorRef.get());

            // Descends one touch target per step until the view is not a ViewGroup or has no
            // current target; returns the last view found, or null if the decor view had none.
            while (true) {
                View v = null;
                if(targetView instanceof ViewGroup) {
                    v = findChildView((ViewGroup) targetView);
                }

                if(v == null) {
                    break;
                }

                targetView = v;
            }
        }

        return targetView;
    }

    /**
     * Reads container.mFirstTouchTarget and then its child field; returns null when there is no
     * target, the child is not a View, or reflection throws.
     */
    private View findChildView(@NonNull ViewGroup container) {
        try {
            Object targetObj = firstTouchTargetField.get(container);

            if(targetObj != null) {
                Object obj = childField.get(targetObj);

                if(obj instanceof View) {
                    return (View) obj;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private boolean initReflection()
    {
        // If mFirstTouchTarget is not found, later calls try again; once it is found, a failed
        // child lookup is not retried and the method keeps returning false.
        if(firstTouchTargetField == null)  {
            try {
                firstTouchTargetField = Class.forName("android.view.ViewGroup").getDeclaredField("mFirstTouchTarget");
                firstTouchTargetField.setAccessible(true);

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if(firstTouchTargetField != null) {
                    childField = firstTouchTargetField.getType().getDeclaredField("child");
                    childField.setAccessible(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        if(firstTouchTargetField == null ||childField == null) {
            return false;
        }

        return true;
    }

    /**
     * Appends to the shared name list used in reports, and skips the append if that list was set
     * to null.
     */
    public void recordCallbackName(Window.Callback callback) {
        LinkedList<String> names = HookState.getInstance().callbackNames;

        if(names != null) {
            names.add(callback.getClass().getName());
        }
    }

    /**
     * Writes the report as JSON to YYHook/touch_hook.log from the ad manager context, and does
     * nothing when YYFileUtils returns no file.
     */
    private static void writeTouchLog(@NonNull HashMap report) {
        File file = YYFileUtils.getFile(AdManager.getContext2(), "YYHook/touch_hook.log");
        if (file != null) {
            YYFileUtils.writeStrFile(file, Util.Gson.toJson(report));
        }
    }

    private void addAdInfo(@NonNull HashMap<String, Object> report,
                           @Nullable String screenAd, @Nullable String bannerAd) {
    }



}
