package app.async.core.runner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lrz.coroutine.Dispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import app.async.core.task.BackgroundTask;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerTest {

    @Test
    public void periodicTaskRunsEachPeriodUntilCancelled() {
        AtomicInteger runs = new AtomicInteger();
        ScheduledTask task = TaskRunner.scheduleDelayed(Dispatcher.MAIN, runs::incrementAndGet, 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(0, runs.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        assertEquals(3, runs.get());
        task.cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(3, runs.get());
    }

    @Test
    public void backgroundResultReachesSubscriberOnMainThread() throws Exception {
        Thread[] threads = new Thread[2];
        TaskRunner.create(new BackgroundTask<String>() {
            @Override
            public String submit() {
                threads[0] = Thread.currentThread();
                return "done";
            }
        }).subscribe(Dispatcher.MAIN, result -> threads[1] = "done".equals(result) ? Thread.currentThread() : null)
                .execute(Dispatcher.BACKGROUND);
        for (int i = 0; i < 250 && threads[1] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Looper.getMainLooper().getThread(), threads[1]);
        assertNotSame(threads[1], threads[0]);
    }
}
