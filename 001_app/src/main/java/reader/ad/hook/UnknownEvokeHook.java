/*
 * Swaps the process's Instrumentation for an InstrumentationProxy by reflection on ActivityThread.
 * It also holds static hold and pause flags, plus checks that compare the top activity's class
 * name. init stores the debug flag and then installs the proxy. The two hold setters log each
 * change, with a timestamp and the caller's stack trace, to a file on an IO task, but only when
 * both AdManager's debug mode and the local debugMode are on. The flags are plain static fields
 * with no synchronization.
 */
package reader.ad.hook;

import android.app.Instrumentation;
import android.content.Context;
import android.util.Log;

import com.lrz.coroutine.Dispatcher;
import com.evveza.ad.hook.InstrumentationProxy;
import com.evveza.common.io.YYFileUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ad.manager2.AdManager;
import app.async.core.runner.TaskRunner;

/**
 * Instrumentation Hook工具类
 */
public class UnknownEvokeHook {

    /**
     * A public counter that nothing in this class reads or changes.
     */
    public static int unknownEvokeCount;
    public static boolean debugMode;

    // unknown evoke hold flags
    private static boolean holdInSplash = true;
    /**
     * Both hold flags start as true until a setter changes them.
     */
    private static boolean holdInRead = true;
    /**
     * Starts false; pauseHook sets it to true and resumeHook sets it back to false.
     */
    private static boolean hookPaused = false;



    /**
     * 安装Instrumentation代理
     *
     */


    private static void installInstrumentationProxy() {
        // Calls the static currentActivityThread() to get this process's ActivityThread, then
        // reads its private mInstrumentation field and writes back a proxy that wraps the
        // original. Any reflection failure, such as a missing field or a blocked hidden API, is
        // printed and swallowed, which leaves the original instrumentation in place.
        try {
            // 获取ActivityThread
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = activityThreadClass.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);

            // 替换mInstrumentation
            Field instrumentationField = activityThreadClass.getDeclaredField("mInstrumentation");
            instrumentationField.setAccessible(true);

            Instrumentation originalInstrumentation = (Instrumentation) instrumentationField.get(activityThread);
            InstrumentationProxy proxyInstrumentation = new InstrumentationProxy(originalInstrumentation);

            // After this write, framework calls that go through mInstrumentation reach the proxy
            // instead.
            instrumentationField.set(activityThread, proxyInstrumentation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Mode values; this class itself does not refer to them.
     */
    public static final int MODE_NONE = 0;  // 正常模式
        public static final int MODE_READ = 1;  // ReadActivity模式
        public static final int MODE_SPLASH = 2; // SplashActivity/HotSplashActivity模式

        /**
         * Compares the fully qualified name of the top activity. Calling equals on the literal
         * means a null top name simply gives false.
         */
        public static boolean isReadActivity() {
            String topActivity = AdManager.getLifecycleCallbacks().getTopActivityName();
            return "com.evveza.adreader.activity.ReadActivity".equals(topActivity);
        }
        public static boolean isSplashActivity() {
            String topActivity = AdManager.getLifecycleCallbacks().getTopActivityName();
            // Both the cold-start splash and the hot splash count as splash.
            return "com.evveza.adreader.activity.SplashActivity".equals(topActivity) ||
                    "com.evveza.ad.reader.activity.YYAdHotSplashActivity".equals(topActivity);
        }
        public static boolean isHoldInReadActivity() {
            return holdInRead;
        }
        public static boolean isHoldInSplashActivity() {
            return holdInSplash;
        }

        /**
         * The debug flag is stored before the proxy is installed.
         */
        public static void init(Context context, boolean _debugMode) {
            debugMode = _debugMode;
            installInstrumentationProxy();
        }
        /**
         * 标记 Hook 暂停。
         */
        public static void pauseHook() {
            hookPaused = true;
        }

        /**
         * 标记 Hook 恢复。
         */
        public static void resumeHook() {
            hookPaused = false;
        }

        /**
         * 设置ReadActivity是否保持。
         *
         * @param hold 是否保持
         */
        public static void setHoldInReadActivity(boolean hold) {
            holdInRead = hold;
            if (AdManager.isDebugMode()) {
                // The NullPointerException is never thrown. It is only created so that its stack
                // trace records who called this setter. The text is built whenever AdManager's
                // debug mode is on, even if the local debugMode is off.
                String text = "\n------------->setUnknownEvokeHoldInReadActivity: " + hold + " " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.CHINA).format(new Date(System.currentTimeMillis())) + "\n" + Log.getStackTraceString(new NullPointerException("InstrumentationProxy")) + "------------setUnknownEvokeHoldInReadActivity end------------->";
                if (debugMode) {
                    // The write runs on the IO dispatcher, away from the caller's thread, and uses
                    // the text already captured above.
                    TaskRunner.execute(Dispatcher.IO, () -> {
                        File file = YYFileUtils.getFile(AdManager.getContext(), "YYHook/start_activity_hook.log");
                        // When no file can be obtained, nothing is written.
                        if (file != null) {
                            YYFileUtils.writeStrFile(file, text);
                        }
                    });
                }
            }
        }

        /**
         * 设置SplashActivity是否保持。
         *
         * @param hold 是否保持
         */
        public static void setHoldInSplashActivity(boolean hold) {
            // Works like the read setter, but for the splash flag, and logs to the same file under
            // its own marker.
            holdInSplash = hold;
            if (AdManager.isDebugMode()) {
                String text = "\n------------->setUnknownEvokeHoldInSplashActivity: " + hold + " " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.CHINA).format(new Date(System.currentTimeMillis())) + "\n" + Log.getStackTraceString(new NullPointerException("InstrumentationProxy")) + "------------setUnknownEvokeHoldInSplashActivity end------------->";
                if (debugMode) {
                    TaskRunner.execute(Dispatcher.IO, () -> {
                        File file = YYFileUtils.getFile(AdManager.getContext(), "YYHook/start_activity_hook.log");
                        if (file != null) {
                            YYFileUtils.writeStrFile(file, text);
                        }
                    });
                }
            }
        }

    }
