package com.evveza.ad.hook;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.lrz.coroutine.Dispatcher;
import com.evveza.common.YYLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import sdk.ad.config.AdEngine;
import ad.manager2.AdManager;
import reader.ad.hook.UnknownEvokeHook;
import ad.store.AdKvStore;
import ad.task.core.runner.TaskRunner;

@Keep
public class InstrumentationProxy extends Instrumentation {

    public static final String TAG = "InstrumentationProxy";

    /**
     * The wrapped instance that receives every forwarded call, so it must be set before any launch
     * runs through this proxy.
     */
    public Instrumentation oldInstrumentation;

    public InstrumentationProxy(Instrumentation instrumentation) {
        oldInstrumentation = instrumentation;
    }

    /**
     * Name used for the reflective lookup, so it must match the framework method exactly.
     */
    public static final String EXEC_START_ACTIVITY = "execStartActivity";

    @Override
    @Keep
    public Instrumentation.ActivityResult execStartActivity(
            Context who, IBinder contextThread, IBinder token,
            Activity target, Intent intent, int requestCode, Bundle options) {
        // Stays empty when there is no intent or no data URI, and that skips both the quick-app
        // filter and the trace report below.
        String url = "";
        try {
            String targetActivityName = "";
            String type = "";
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null) {
                    url = data.toString();
                }
                // May be null, which is harmless because the APK check below compares with the
                // constant on the left.
                type = intent.getType();
                if (intent.getComponent() != null) {
                    // flattenToString gives "package/class", so index 1 is the class. For
                    // "com.x/.Main" the relative ".Main" is cleared to "", which never matches the
                    // "com.evveza" prefix, so that target is treated as external.
                    String[] strings = intent.getComponent().flattenToString().split("/");
                    // A flattened name without "/" keeps the target name empty, so the launch is
                    // treated as external.
                    if (strings.length >= 2) {
                        targetActivityName = strings[1];
                        if (targetActivityName.startsWith(".")) {
                            targetActivityName = "";
                        }
                    }
                }
            }

            if (AdEngine.getInstance().getConfigManager().isDebug()) {
                String message = "是否屏蔽快应用：" + AdKvStore.isFilterFast() + " 跳转链接: " + url;
            }

            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("hap://app") && AdKvStore.isFilterFast()) {
                    YYLog.logD("FilterFastTest", "拦截快应用跳转：");
                    // Returning null ends the launch here: the wrapped instance is never called,
                    // and the caller gets no result.
                    return null;
                }
            }

            // Only launches with a data URI to a target outside "com.evveza" are reported, with
            // the URL percent-encoded as UTF-8.
            if (!TextUtils.isEmpty(url) && !targetActivityName.startsWith("com.evveza")) {
                HashMap<String, String> map = new HashMap<>();
                map.put("jumpUrl", URLEncoder.encode(url, "utf-8"));
                map.put("filterFast", AdKvStore.isFilterFast() ? "1" : "0");
                AdManager.reportAdTrace("66-1-3", "click", 0, "", map);
            }

            // Read again on every launch into the shared static field. A value of 0 turns the hold
            // logic off, 2 blocks held launches, and any other nonzero value only logs them.
            UnknownEvokeHook.unknownEvokeCount = AdKvStore.getHookAutoStart();
            if (UnknownEvokeHook.unknownEvokeCount == 0) {
                //关闭功能
            } else if (!targetActivityName.startsWith("com.evveza") && !"application/vnd.android.package-archive".equals(type)) {
                // True only when the launch happens while a splash or read-activity hold is in
                // effect.
                boolean isSplashActivityOn = false;
                // On the splash screen the flag is set only if a splash hold exists; otherwise the
                // break leaves it false.
                canStartSplashActivity:
                if (UnknownEvokeHook.isSplashActivity()) {
                    if (!isSplashActivityOn) {
                        isSplashActivityOn = UnknownEvokeHook.isHoldInSplashActivity();
                        if (!isSplashActivityOn) break canStartSplashActivity;
                    }
                    isSplashActivityOn = true;
                } else if (!UnknownEvokeHook.isReadActivity()) {
                } else {
                    // The first external launch from the read activity is let through, and the
                    // hold is switched on one second later on the IO dispatcher, so later launches
                    // are treated as held.
                    if (!UnknownEvokeHook.isHoldInReadActivity()) {
                        TaskRunner.schedule(Dispatcher.IO, () -> {
                            UnknownEvokeHook.setHoldInReadActivity(true);
                        }, 1000L);
                    } else {
                        isSplashActivityOn = true;
                    }
                }

                if (isSplashActivityOn) {
                    // Created only to capture the current call stack for the log, and never
                    // thrown.
                    NullPointerException e = new NullPointerException("InstrumentationProxy");
                    AdManager.logMessage("\nhook start------------->" +
                            "\n打印调用startActivity相关参数: " +
                            "\nwho = [" + who + "], " +
                            "\ncontextThread = [" + contextThread + "], " +
                            "\ntoken = [" + token + "], " +
                            "\ntarget = [" + target + "], " +
                            "\nintent = [" + intent + "], " +
                            "\nrequestCode = [" + requestCode + "], " +
                            "\noptions = [" + options + "] " +
                            "\n" + "\ntargetActivityName: " + targetActivityName +
                            " isReadActivityEvokeHold: " + UnknownEvokeHook.isHoldInReadActivity() +
                            " isSplashActivityEvokeHold: " + UnknownEvokeHook.isHoldInSplashActivity() +
                            " currActivityIsSplashActivity: " + UnknownEvokeHook.isSplashActivity() +
                            " currActivityIsReadActivity: " + UnknownEvokeHook.isReadActivity() +
                            " " + "\nscreenAdInfo: " + AdManager.getCarrierName(AdManager.getLifecycleCallbacks().getTopActivity()) +
                            " bannerAdInfo: " + AdManager.getCarrier(AdManager.getLifecycleCallbacks().getTopActivity()) + "\n" + Log.getStackTraceString(e) +
                            "------------hook  success------------->" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.CHINA).format(new
                            Date(System.currentTimeMillis())));
                    // Only setting 2 blocks the launch, although the log above is written for
                    // every nonzero setting.
                    if (UnknownEvokeHook.unknownEvokeCount == 2) {
                        return null;
                    }
                }
            } else if (UnknownEvokeHook.isReadActivity() && !UnknownEvokeHook.isHoldInReadActivity()) {
                // Reached when the setting is nonzero and the target is internal or an APK
                // install. In that case the read-activity hold starts at once rather than after a
                // delay.
                UnknownEvokeHook.setHoldInReadActivity(true);
            }
        } catch (Throwable e) {
            // Any failure during inspection is only printed, and the launch still goes on to the
            // wrapped instance.
            e.printStackTrace();
        }


        try {

            Method execStartActivityMethod = Instrumentation.class.getDeclaredMethod(EXEC_START_ACTIVITY, new Class[]{Context.class,
                    IBinder.class, IBinder.class, Activity.class, Intent.class, int.class, Bundle.class});
            execStartActivityMethod.setAccessible(true);
            // Every exception from the wrapped call arrives wrapped in InvocationTargetException
            // and is unwrapped below.
            return (ActivityResult) execStartActivityMethod.invoke(oldInstrumentation, who, contextThread, token, target, intent, requestCode,
                    options);


        } catch (Throwable e) {
            // The failure from the wrapped instance is passed on to the caller.
            Throwable cause = (e instanceof InvocationTargetException && e.getCause() != null) ? e.getCause() : e;
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            } else if (cause instanceof Error) {
                throw (Error) cause;
            } else {
                // Checked causes, including a failed method lookup, are wrapped because this
                // override declares no checked exceptions.
                throw new RuntimeException("Failure from system", cause);
            }
        }
    }

    @Override
    @Keep
    public Activity newActivity(ClassLoader cl, String className,
                                Intent intent)
            throws InstantiationException, IllegalAccessException,
            ClassNotFoundException {
        // Activity creation is left entirely to the wrapped instance.
        return oldInstrumentation.newActivity(cl, className, intent);
    }

    @Override
    public void finish(int resultCode, Bundle results) {
        oldInstrumentation.finish(resultCode, results);
    }
}
