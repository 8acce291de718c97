/*
 * The narrower listener that createView accepts. AnimContainer implements it inline and acts only
 * on onEventDetail, while EngineFacade.createView forwards one to its EngineContext.
 */
package app.listener;

import android.view.MotionEvent;
import android.view.View;

import java.util.Map;

public interface SimpleEventListener {

    void onStart();

    void onName(String name);

    /**
     * AnimContainer compares eventId with "anim_end", and a null eventId is ignored there.
     */
    void onEventDetail(String eventId, int code, String param);

    void onStop();

    void onViewShown(View view, Map data);

    void onScroll(MotionEvent firstEvent, MotionEvent secondEvent, float distX, float distY);

    void onRecord(String name, int eventType, int x, int y, Map extra);

    void onReport(String msg, int code, int priority, int category, Map metadata);

    void onTrack(String scope, int trackId, int userId, int timestamp, Map context);

    void onTouchDown(MotionEvent event, int x, int y);

    void onTouchUp(MotionEvent event, int x, int y);

    void onSegment(String groupTag, int startSeg, int endSeg, Map record);
}
