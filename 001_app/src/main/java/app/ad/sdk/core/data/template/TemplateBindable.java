/*
 * Callback that receives a template ad through bindAd.
 */
package app.ad.sdk.core.data.template;

import ad.data.AdCallback;

public interface TemplateBindable extends AdCallback {

    void bindAd(TemplateAd ad);
}
