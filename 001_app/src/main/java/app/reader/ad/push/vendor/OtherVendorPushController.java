package app.reader.ad.push.vendor;

import com.evveza.adreader.activity.EvveZaApplication;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushSettingCallback;

import app.push.PushController;

/**
 * Push for devices without a vendor channel: goes through the Umeng channel, whose tags are the
 * reader's sex tag.
 */
public class OtherVendorPushController implements PushController {
    private static final String TAG = "OtherVendorPushController";

    private final UPushSettingCallback settingCallback = new UPushSettingCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailure(String s, String s1) {
        }
    };

    @Override
    public void register() {
        PushAgent.getInstance(EvveZaApplication.getContext()).enable(settingCallback);
    }

    @Override
    public void unregister() {
        PushAgent.getInstance(EvveZaApplication.getContext()).disable(settingCallback);
    }

    @Override
    public void resetTag(String newTag) {
        PushAgent agent = PushAgent.getInstance(EvveZaApplication.getContext());
        agent.getTagManager().deleteTags((isSuccess, result) -> {
        }, "男", "女", "未知");
        agent.getTagManager().addTags((isSuccess, result) -> {
        }, newTag);
    }
}
