/*
 * Drives the Umeng push SDK from the main process. registerAsync moves work to a background
 * executor and runs the full SDK setup in register once; after that, delivery is switched with
 * enable2 and disable2, whose success callbacks update the shared volatile enabled flag. Every
 * path that touches the SDK first reads the stored user_agreement flag and returns silently if it
 * is false, and in that case the caller's callback is not invoked. On a successful registration
 * the device token is reported to the app server, and tags are resynced when the session asks for
 * it. Custom messages with extra type 1 are sent to the command handler.
 */
package app.push;

import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushSettingCallback;
import com.umeng.message.entity.UMessage;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.AppApi;
import com.evveza.common.YYUtils;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;

import java.util.Map;

import app.core.JsonUtil;
import app.reader.ad.user.data.UserSession;
import app.reader.command.CommandHandler;

public class PushHelper {

    private static final String TAG = "PushHelper";

    /**
     * Set once registerAsync hands off to register and not reset in this class, so later
     * registerAsync calls only enable delivery or call back.
     */
    public volatile boolean initialized = false;
    /**
     * Holds the SDK enabled state as last confirmed by an enable or disable success callback;
     * failures leave it unchanged.
     */
    public volatile boolean enabled = false;
    private static PushHelper instance = null;


    /**
     * An in-memory preference only; this class stores and returns it and never reads it itself.
     */
    private boolean userOpenPush = false;

    /**
     * Replaces the device's tag set: it deletes the three fixed tag strings and then adds the
     * session's push tag. Both calls are asynchronous and their results are ignored, so a failed
     * delete or add is not retried.
     */
    public static void syncTags() {
        if(!JsonUtil.getBoolean("user_agreement", false)){
            return;
        }
        PushAgent.getInstance(EvveZaApplication.getContext()).getTagManager().deleteTags((isSuccess, result) -> {
        }, "男","女","未知");
        PushAgent.getInstance(EvveZaApplication.getContext()).getTagManager().addTags((isSuccess, result) -> {

        }, UserSession.getPushTag());
    }

    private PushHelper() {

    }

    /**
     * Creates the single instance lazily under a class lock, checking null again inside it so that
     * a caller that waited does not build a second instance.
     */
    public static PushHelper getInstance() {
        if (instance == null) {
            synchronized (PushHelper.class) {
                if (instance == null) {
                    instance = new PushHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Called at the end of register, after the SDK register request has been issued, so the
     * handler is in place whether or not registration succeeds. The displayed notification number
     * is set to 0 on the agent.
     */
    private static void setupMessageHandler(Context context) {
        if(!JsonUtil.getBoolean("user_agreement", false)){
            return;
        }
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.setDisplayNotificationNumber(0);
        UmengMessageHandler messageHandler = new UmengMessageHandler() {

            @Override
            public void dealWithCustomMessage(Context context, UMessage uMessage) {
                super.dealWithCustomMessage(context, uMessage);
                String log = "custom receiver:" + uMessage.getRaw().toString();
                Map<String, String> map = uMessage.getExtra();
                if (null != map) {
                    String type = map.get("type");
                    if (!TextUtils.isEmpty(type)) {
                        // Only a type that parses to 1 triggers the command handler; a missing
                        // extras map, an empty type or any other parsed value gets the default
                        // handling only.
                        int t = YYUtils.str2Int(type);
                        if (t == 1) {
                            CommandHandler.INSTANCE.handle();
                        }
                    }
                }
            }

            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                super.dealWithNotificationMessage(context, uMessage);
                String log = "notification receiver:" + uMessage.getRaw().toString() ;
            }

            @Override
            @Nullable
            public Notification getNotification(Context context, UMessage uMessage) {
                return super.getNotification(context, uMessage);
            }
        };


        mPushAgent.setMessageHandler(messageHandler);
    }

    /**
     * Calls back at once when push was never initialized or is already disabled. Otherwise, once
     * agreement is given, it asks the SDK to disable; enabled is cleared and the callback fires
     * only on success. On failure, or without agreement, the callback never fires.
     */
    public void disable2(Context context, final Callback callback) {

        if (initialized) {
            if (enabled) {
                if(!JsonUtil.getBoolean("user_agreement", false)){
                    return;
                }
                PushAgent.getInstance(context)
                        .disable(new UPushSettingCallback() {
                            @Override
                            public void onSuccess() {
                                enabled = false;
                                if (callback != null) {
                                    callback.onSuccess();
                                }
                            }

                            @Override
                            public void onFailure(String s, String s1) {
                            }
                        });

            } else {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        } else {
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }
    /**
     * The stored key_user_agree_push value counts as true when it was never written. When push is
     * allowed, registration starts asynchronously with no callback and the key is written back as
     * true.
     */
    public void restorePush(Context context){
        if(DefaultKV.getInstance(context).getValue("key_user_agree_push", true)){
            if(JsonUtil.isPushAllowed(context)){
                registerAsync(context,null);
                DefaultKV.getInstance(context).putValue("key_user_agree_push", true);
            }
        }
    }
    /**
     * Does nothing when delivery is already enabled or agreement is missing, so the callback is
     * not invoked in those cases, unlike disable2, which calls back when there is nothing to do.
     * On SDK success it sets enabled and then calls back.
     */
    public void enable2(Context context, final Callback callback) {
        if (!enabled) {
            if(!JsonUtil.getBoolean("user_agreement", false)){
                return;
            }
            PushAgent.getInstance(context)
                    .enable(new UPushSettingCallback() {
                        @Override
                        public void onSuccess() {
                            enabled = true;
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }

                        @Override
                        public void onFailure(String s, String s1) {
                        }
                    });
        }
    }

    /**
     * Runs the one-time SDK setup, reached through registerAsync. It initializes the SDK with the
     * current channel, sets the resource package and the notification channel name, and records
     * the policy grant. It then issues the asynchronous register call and installs the message
     * handler.
     */
    public void register(Context context, final Callback callback) {
        if(!JsonUtil.getBoolean("user_agreement", false)){
            return;
        }
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", JsonUtil.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        final PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.setResourcePackageName(R.class.getPackage().getName());
        mPushAgent.setNotificationChannelName("营销通知");
        UMConfigure.submitPolicyGrantResult(context.getApplicationContext(), true);

        // The result arrives later through this callback; onFailure ignores the error, so the
        // caller's callback never fires when registration fails.
        mPushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // If delivery is not yet enabled, the caller's callback is deferred to enable2's
                // success; if it is already enabled, the callback fires here.
                if (!enabled) {
                    enable2(EvveZaApplication.getContext(), callback);
                } else if (callback != null) {
                    callback.onSuccess();
                }
                // The token is reported on every successful registration, whatever the enable step
                // later does.
                AppApi.instance().reportPushId(deviceToken, "youmeng");
                if(UserSession.shouldSyncPushTag()){
                    syncTags();
                }
            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });
        setupMessageHandler(context);
    }

    /**
     * Only the main process registers; other processes return without calling the callback.
     * initialized is set before register runs, and only once the user agreement flag is true, so a
     * call made before agreement leaves the full register to a later call.
     */
    public void registerAsync(final Context context, final Callback callback) {
        if (UMUtils.isMainProgress(context)) {

            // The work runs at IMMEDIATE priority on the background executor, so this method
            // returns before any SDK call is made.
            DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                    .submit(new PriorityRunnable( Priority.IMMEDIATE) {
                        @Override
                        public void run() {
                            if (!initialized) {
                                if (!JsonUtil.getBoolean("user_agreement", false)) {
                                    return;
                                }
                                initialized = true;
                                PushHelper.this.register(context, callback);
                            } else {
                                // Later calls skip the SDK setup and only make sure delivery is
                                // on, calling back directly when it already is.
                                if (!enabled) {
                                    enable2(EvveZaApplication.getContext(), callback);
                                } else if (callback != null) {
                                    callback.onSuccess();
                                }
                            }
                        }
                    });
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean getUserOpenPush() {
        return userOpenPush;
    }

    public void setUserOpenPush(boolean userOpenPush) {
        this.userOpenPush = userOpenPush;
    }

    /**
     * Reports success only; there is no failure method, so a failed step shows up as a callback
     * that never fires.
     */
    public interface Callback {
        void onSuccess();
    }
}
