/*
 * Runs a task on the shared SDK background looper after the given delay, and catches any exception
 * the task throws so that the looper thread keeps running.
 */
package ad.monitor;

import android.os.Handler;

public class DelayedRunner {
    public static void postDelayed(final Runnable task, long delayTime) {
        Handler handler = new Handler(SdkThreads.getLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, delayTime);
    }
}
