// Stand-in for the Tencent (GDT) ad SDK's ad manager: no app downloads are pending, so no install dialog is shown.
package com.qq.e.comm.managers;

public class GDTAdManager {
    public static final int DIALOG_NOT_SHOWN = 0;

    public int showOpenOrInstallAppDialog(OpenOrInstallAppListener listener) {
        return DIALOG_NOT_SHOWN;
    }

    public interface OpenOrInstallAppListener {
        void onResult(int status);
    }
}
