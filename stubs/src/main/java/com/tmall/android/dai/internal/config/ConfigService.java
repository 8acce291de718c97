// Stand-in for Taobao DAI's config service: the base-config check passes once an update is registered.
package com.tmall.android.dai.internal.config;

public class ConfigService {
    private BaseConfigCheckSuccessListener listener;
    private boolean checked;

    public void setBaseConfigCheckListener(BaseConfigCheckSuccessListener listener) {
        this.listener = listener;
    }

    /** No remote config exists here: the local base config counts as checked at once. */
    public void registerConfigUpdate() {
        checked = true;
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public boolean isChecked() {
        return checked;
    }

    public interface BaseConfigCheckSuccessListener {
        void onSuccess();
    }
}
