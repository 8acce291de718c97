/*
 * Shared base for the wrappers' callback holders: it keeps the slot id and ad type passed to l0,
 * plus a replaceable forwarding target.
 */
package ad.wrapper.tt;

/**
 * 广告的Listener,每个广告类型都有不同的具体的类型
 */
public abstract class ListenerHolder<T> {
    public final String slotId;
    public final int adType;

    public T listener;

    public ListenerHolder(String slotId, int adType) {
        this.slotId = slotId;
        this.adType = adType;
    }

    public void setListener(T listener) {
        this.listener = listener;
    }
}
