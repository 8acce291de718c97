/*
 * Base for load listeners that forward SDK callbacks to a caller's listener, carrying codeId and
 * adType for subclasses to reuse.
 */
package ad.listener.tt;

import com.bytedance.sdk.openadsdk.common.CommonListener;

public abstract class AdListenerWrapper<T extends CommonListener> implements CommonListener {

    public T listener;
    public String codeId;
    public int adType;


    public AdListenerWrapper(T listener, String codeId, int adType) {
        this.listener = listener;
        this.codeId = codeId;
        this.adType = adType;
    }
    @Override
    public void onError(int code, String message) {
        // A null listener silently drops the error.
        if (listener != null) {
            listener.onError(code, message);
        }
    }
}
