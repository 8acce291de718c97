/*
 * Drives Xiaomi push. register installs a logger that discards all output and then registers with
 * the SDK, and unregister unregisters. resetTag unsubscribes the three fixed topic strings at once
 * and subscribes the new tag in an IO task 800 ms later, passing null as the category in every
 * call.
 */
package app.push.vendor;

import com.lrz.coroutine.Dispatcher;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.evveza.adreader.activity.EvveZaApplication;

import app.async.core.runner.TaskRunner;
import app.async.core.task.BackgroundTask;
import app.push.PushController;

public class MiPushController implements PushController {
    private static final String TAG = "MIPushController";

    @Override
    public void register() {
        LoggerInterface newLogger = new LoggerInterface(){
            @Override
            public void setTag(String tag) {
                // ignore
            }

            @Override
            public void log(String content, Throwable t) {

            }

            @Override
            public void log(String content) {

            }
        };
        // The logger is set before registerPush, so SDK output during registration is already
        // discarded.
        Logger.setLogger(EvveZaApplication.getContext(), newLogger);
        MiPushClient.registerPush(EvveZaApplication.getContext(), "", "");
    }

    @Override
    public void unregister() {
        MiPushClient.unregisterPush(EvveZaApplication.getContext());
    }

    @Override
    public void resetTag(String newTag) {
        MiPushClient.unsubscribe(EvveZaApplication.getContext(),"男",null);
        MiPushClient.unsubscribe(EvveZaApplication.getContext(),"女",null);
        MiPushClient.unsubscribe(EvveZaApplication.getContext(),"未知",null);

        // The delay gives the removals a head start, but nothing waits for them to finish; the
        // ordering rests on timing alone.
        TaskRunner.create(new BackgroundTask<Void>() {
            @Override
            public Void submit() {
                MiPushClient.subscribe(EvveZaApplication.getContext(), newTag,null);
                return null;
            }
        }).executeDelay(Dispatcher.IO, 800);


    }
}
