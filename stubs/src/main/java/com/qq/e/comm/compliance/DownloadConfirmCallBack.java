// Stand-in for the Tencent (GDT) ad SDK's DownloadConfirmCallBack: the app's answer to a download confirmation.
package com.qq.e.comm.compliance;

public interface DownloadConfirmCallBack {
    void onConfirm();

    void onCancel();
}
