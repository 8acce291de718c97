/*
 * Abstract base for bid requests: subclasses supply getRequestId, and generateRequestId gives a
 * fresh 32-character lowercase hex id built from a random UUID with its hyphens removed. The
 * no-argument constructor is private, so every subclass must call the two-argument constructor.
 */
package app.bid.base;

import java.util.UUID;

import app.bid.model.BidConfig;
import ad.core.callback.AdRequest;

import androidx.annotation.NonNull;

/**
 * base request
 */
public abstract class BaseRequest {

    private BaseRequest() {
    }

    /**
     * @param apiSlot    {@link  AdRequest}
     * @param bridgeSlot {@link BidConfig}
     */
    public BaseRequest(@NonNull AdRequest apiSlot, @NonNull BidConfig bridgeSlot) {

    }

    public abstract String getRequestId();

    public String generateRequestId() {
        return UUID.randomUUID()
                .toString()
                .replace("-", "")
                .toLowerCase();
    }
}
