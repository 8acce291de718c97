/*
 * Wraps the Honor push client; each call first checks device support and returns quietly when it
 * is missing. register initializes the client with the flag true, unregister deletes the push
 * token and ignores the result, and resetTag is empty, so tag changes have no effect here.
 */
package app.push.vendor;

import com.hihonor.push.sdk.HonorPushCallback;
import com.hihonor.push.sdk.HonorPushClient;
import com.evveza.common.util.Util;

import app.push.PushController;

public class HonorPushController implements PushController {


    @Override
    public void register() {
        if(!HonorPushClient.getInstance().checkSupportHonorPush(Util.getApp())){

            return;
        }
        HonorPushClient.getInstance().init(Util.getApp(),true);
    }

    @Override
    public void unregister() {
        if(!HonorPushClient.getInstance().checkSupportHonorPush(Util.getApp())){

            return;
        }
        HonorPushClient.getInstance().deletePushToken(new HonorPushCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    @Override
    public void resetTag(String newTag) {

    }
}
