/*
 * Callback type that can also be handed another AdCallback to forward to.
 */
package app.ad.request.delegate;

import ad.core.AdCallback;

public interface AdLoaderBinder extends AdCallback {
    void setAdLoader(AdCallback callback);
}
