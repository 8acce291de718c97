/*
 * Receives lifecycle, input and reporting events, and is also asked to supply bitmaps;
 * EngineFacade hands an instance to the EngineContext it creates. It declares every
 * SimpleEventListener method with the same signature without extending it, and adds bitmap
 * factories plus intent, permission, request, tick, touch-move and value-change callbacks.
 */
package app.listener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import java.util.Map;

public interface EventCallback {

    /**
     * Asked for a bitmap of the given size and Bitmap.Config, wrapped as a BitmapSource.
     */
    BitmapSource createBitmap(int width, int height, Bitmap.Config config);

    void onStart();

    void onTick(long time);

    void onIntent(Intent intent);

    void onName(String name);

    void onEventDetail(String event, int code, String param);

    void onPermissions(String material, String[] images);

    void onStop();

    void onReset();

    void onFinish();

    /**
     * Like createBitmap, but keyed by a path, a scale and an index.
     */
    BitmapSource createSprite(String path, float scale, int index);

    void onViewShown(View view, Map data);

    void onScroll(MotionEvent firstEvent, MotionEvent secondEvent, float distX, float distY);

    void onRecord(String groupTag, int eventId, int gapX, int gapY, Map condition);

    void onReport(String effectId, int share, int effect, int game, Map details);

    void onTrack(String id, int draw, int effect, int value, Map map);

    void onTouchDown(MotionEvent event, int x, int y);

    void onTouchUp(MotionEvent event, int x, int y);

    void onSegment(String itemId, int startSeg, int endSeg, Map record);

    void onRequest(String groupTag, String[] strings, String resource, String[] elements, String mode, String joined, String[] packets, String[] values);

    void onTouchMove(MotionEvent event, int x, int y);

    void onValueChanged(String name, float amount, boolean changed, boolean send);
}
