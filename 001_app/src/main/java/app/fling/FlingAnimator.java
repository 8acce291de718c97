/*
 * Animates a value on the main thread, ticking every 16 ms through a Handler and passing progress
 * times distance to a FlingListener until a tick schedules no successor, which then calls
 * onFinished. Progress first follows (distance - s) / distance with s = v·t + a·t²/2. Once that
 * goes negative, a shrinking negative position walks through keyPositions one segment at a time.
 * Calling start again cancels pending ticks and resets the motion state.
 */
package app.fling;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public class FlingAnimator {
    private static float[] ZERO_VALUES = new float[]{0f, 0f};
    private float[] keyPositions;
    private int segmentIndex;
    private float position;
    private float velocity;
    private float friction;
    private float threshold;
    private Handler handler;

    public void start(final float initialVelocity, final float acceleration, final float distance,
                      final FlingListener listener, float[] positions) {
        // The array is copied. A null argument reuses the previous run's keyPositions, or the
        // shared two-zero default on the first run. At least two entries are needed.
        if (positions != null) {
            this.keyPositions = positions.clone();
        }

        if (this.keyPositions == null) {
            this.keyPositions = ZERO_VALUES;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        segmentIndex = 1;

        velocity = 0;
        position = 0;
        friction = 0.036f;
        threshold = 0.0006f;

        final long startTime = SystemClock.uptimeMillis();

        handler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                float time = (SystemClock.uptimeMillis() - startTime) / 1000f;
                float speedTime = initialVelocity * time + acceleration * time * time / 2;
                float progress = (distance - speedTime) / distance;

                if (progress < 0) {
                    // friction shrinks by 0.0006 per tick from 0.036 to the 0.01 floor, over about
                    // 43 ticks, so position drops by 0.036, 0.0354 and so on, then by 0.01 per
                    // tick.
                    position -= friction;
                    friction -= threshold;

                    if (friction < 0.01f) {
                        friction = 0.01f;
                    }

                    progress = position;
                }

                if (progress > 0) {
                    sendEmptyMessageDelayed(0, 16);
                } else {
                    if (keyPositions[segmentIndex] >= keyPositions[segmentIndex - 1]) {
                        progress = keyPositions[segmentIndex - 1] - progress - velocity;
                        // At a segment's end, progress is clamped to that end and velocity gains
                        // both endpoints' magnitudes. With {0, 0}, the first tick gives 0.036,
                        // which clamps to 0 and moves segmentIndex to 2, so nothing is scheduled
                        // and the run finishes at 0.
                        if (progress >= keyPositions[segmentIndex]) {
                            progress = keyPositions[segmentIndex];
                            velocity += Math.abs(keyPositions[segmentIndex]) + Math.abs(keyPositions[segmentIndex - 1]);
                            segmentIndex++;
                        }

                        if (segmentIndex < keyPositions.length) {
                            sendEmptyMessageDelayed(0, 16);
                        }
                    } else {
                        progress = keyPositions[segmentIndex - 1] + progress + velocity;
                        if (progress <= keyPositions[segmentIndex]) {
                            progress = keyPositions[segmentIndex];
                            velocity += Math.abs(keyPositions[segmentIndex]) + Math.abs(keyPositions[segmentIndex - 1]);
                            segmentIndex++;
                        }

                        if (segmentIndex < keyPositions.length) {
                            sendEmptyMessageDelayed(0, 16);
                        }
                    }
                }

                listener.onProgress(progress * distance);

                // Only the reschedule calls above post message 0, so an empty queue means this
                // tick was the last.
                if (!hasMessages(0)) {
                    listener.onFinished();
                }
            }
        };
        handler.sendEmptyMessageDelayed(0, 16);
    }

    public interface FlingListener {

        void onProgress(float progress);

        void onFinished();
    }
}
