// Stand-in for the OPPO (heytap) ad SDK's INativeAdvanceInteractListener: show, click and error events of a native ad.
package com.heytap.msp.mobad.api.listener;

public interface INativeAdvanceInteractListener {
    void onShow();

    void onClick();

    void onError(int code, String msg);
}
