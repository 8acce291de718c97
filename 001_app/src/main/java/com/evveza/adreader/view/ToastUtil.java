package com.evveza.adreader.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.evveza.adreader.databinding.ToastRewardBinding;

import ad.core2.AdSdk;

/**
 * Toasts from any thread; a new toast replaces the one still showing.
 */
public class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Context appContext;
    private static Toast current;

    private ToastUtil() {
    }

    public static void show(Context context, CharSequence text, int duration) {
        showToast(context, text, duration);
    }

    public static void show(Context context, int textId, int duration) {
        showToast(context, textId, duration);
    }

    public static void showToast(Context context, int textId, int duration) {
        if (context == null) {
            return;
        }
        showToast(context, context.getString(textId), duration);
    }

    public static void showText(Context context, CharSequence text, int duration) {
        showToast(context, text, duration);
    }

    public static void show(CharSequence text) {
        Context context = appContext != null ? appContext : AdSdk.getContext();
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(final Context context, final CharSequence text, final int duration) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        appContext = context.getApplicationContext();
        runOnMain(new Runnable() {
            @Override
            public void run() {
                replace(Toast.makeText(appContext, text, duration));
            }
        });
    }

    /**
     * Shows the text at the centre of the screen when centered is set.
     */
    public static void showStyledToast(final Context context, final int duration, final String text, final boolean centered) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        appContext = context.getApplicationContext();
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(appContext, text, duration);
                if (centered) {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                replace(toast);
            }
        });
    }

    /**
     * The reward amount in the reward toast layout.
     */
    public static void showRewardToast(final Context context, final String amountDesc, final int rewardType, final int duration) {
        if (context == null || TextUtils.isEmpty(amountDesc)) {
            return;
        }
        appContext = context.getApplicationContext();
        runOnMain(new Runnable() {
            @Override
            public void run() {
                ToastRewardBinding binding = ToastRewardBinding.inflate(LayoutInflater.from(appContext));
                binding.num.setText(amountDesc);
                Toast toast = new Toast(appContext);
                toast.setView(binding.getRoot());
                toast.setDuration(duration);
                toast.setGravity(Gravity.CENTER, 0, 0);
                replace(toast);
            }
        });
    }

    private static void replace(Toast toast) {
        if (current != null) {
            current.cancel();
        }
        current = toast;
        toast.show();
    }

    private static void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
