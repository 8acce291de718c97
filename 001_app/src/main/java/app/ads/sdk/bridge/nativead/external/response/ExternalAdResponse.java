package app.ads.sdk.bridge.nativead.external.response;

import ad.data.AdSession;

/**
 * An ad answered by an external exchange; it decides itself whether its content is blocked.
 */
public interface ExternalAdResponse extends AdSession {

    boolean isBlocked();
}
