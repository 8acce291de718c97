/*
 * Drives Huawei push. register turns auto-init on and fetches the token in an IO background task,
 * reports a non-empty token to the app server, and then calls resetTag with the session's tag.
 * resetTag unsubscribes the three fixed topic strings straight away and subscribes the new topic
 * 800 ms later on IO, so the removals are issued before the addition. unregister deletes the token
 * on IO. Failures on every path are caught and dropped.
 */
package app.push.vendor;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessaging;
import com.lrz.coroutine.Dispatcher;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.AppApi;

import app.async.core.runner.TaskRunner;
import app.async.core.task.BackgroundTask;
import app.push.PushController;
import app.reader.ad.user.data.UserSession;

public class HuaweiPushController implements PushController {

    private static final String TAG = "HWPushController";

    @Override
    public void register() {
        setAutoInitEnabled2(EvveZaApplication.getContext(), true);
        fetchToken(EvveZaApplication.getContext());

    }

    @Override
    public void unregister() {
        deleteToken2(EvveZaApplication.getContext());

    }

    @Override
    public void resetTag(String newTag) {
        unsubscribeTopic("男");
        unsubscribeTopic("女");
        unsubscribeTopic("未知");
        TaskRunner.create(new BackgroundTask<Void>() {
            @Override
            public Void submit() {
                subscribe2(HuaweiPushController.this,newTag);
                return null;
            }
        }).executeDelay(Dispatcher.IO, 800);
    }


    /**
     * Passes the requested flag to the messaging auto-init setting; register always calls it with
     * true.
     */
    public static void setAutoInitEnabled2(final Context context, boolean enabled) {
        if (enabled) {
            HmsMessaging.getInstance(context).setAutoInitEnabled(true);
        } else {
            HmsMessaging.getInstance(context).setAutoInitEnabled(false);
        }
    }

    public static void deleteToken2(final Context context) {
        TaskRunner.create(new BackgroundTask<Void>() {
            @Override
            public Void submit() {
                try {
                    // Takes the same arguments as the getToken call in fetchToken. An ApiException
                    // is swallowed, so callers get no sign that deletion failed.
                    HmsInstanceId.getInstance(context).deleteToken("", "HCM");
                } catch (ApiException e) {
                    String log = "deleteToken failed." + e;
                }
                return null;
            }
        }).execute(Dispatcher.IO);
    }

    /**
     * Forwards to the private subscribeTopic; resetTag's delayed task calls this.
     */
    public static void subscribe2(HuaweiPushController controller,String newTag) {
        controller.subscribeTopic(newTag);
    }

    /**
     * The subscription completes asynchronously. A failed task or a thrown exception is caught and
     * only turned into an unused message, so nothing is retried.
     */
    private void subscribeTopic(String topic) {
        try {
            Task<Void> task = HmsMessaging.getInstance(EvveZaApplication.getContext()).subscribe(topic);
            task.addOnCompleteListener(task1 -> {
                if (!task1.isSuccessful()) {
                    String log = "subscribe topic failed, return value is " + task1.getException().getMessage();
                }
            });
        } catch (Exception e) {
            String log = "subscribe failed, catch exception : " + e.getMessage();
        }
    }

    /**
     * Mirrors subscribeTopic for removal; resetTag calls it once for each fixed topic and does not
     * wait for the result.
     */
    private void unsubscribeTopic(String topic) {
        try {
            Task<Void> task = HmsMessaging.getInstance(EvveZaApplication.getContext()).unsubscribe(topic);
            task.addOnCompleteListener(task1 -> {
                if (!task1.isSuccessful()) {
                    String log = "unsubscribe topic failed, return value is " + task1.getException().getMessage();
                }
            });
        } catch (Exception e) {
            String log = "unsubscribe failed, catch exception : " + e.getMessage();

        }
    }

    /**
     * The token request and the tag reset both run in an IO task, so register returns before
     * either finishes.
     */
    public void fetchToken(final Context context) {
        TaskRunner.create(new BackgroundTask<Void>() {
            @Override
            public Void submit() {
                try {
                    String token = HmsInstanceId.getInstance(context).getToken("", "HCM");
                    String log = "get token: " + token;
                    if (!TextUtils.isEmpty(token)) {
                        AppApi.instance().reportPushId(token, "huawei");
                    }
                    // resetTag runs even when the token came back empty, but it is skipped when
                    // getToken throws.
                    resetTag(UserSession.getPushTag());
                } catch (ApiException e) {
                    String log = "get token failed, " + e ;
                }
                return null;
            }
        }).execute(Dispatcher.IO);

    }
}
