package zd.oaid;

import androidx.annotation.NonNull;

import zd.oaid.model.OaidInfo;

/**
 * OAID information acquisition listener
 */
public interface OaidCallback {
    /**
     * Get OAID information callback method
     *
     * @param oaidInfo Device identification information
     */
    void onCallback(@NonNull OaidInfo oaidInfo);

    /**
     * Error callback method
     *
     * @param code Error code
     * @param msg  Error message
     */
    void onError(int code, String msg);

    /**
     * Error callback of a provider that fails with an exception
     */
    void oaidError(Exception e);
}
