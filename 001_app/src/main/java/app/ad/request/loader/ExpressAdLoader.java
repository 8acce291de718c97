/*
 * Overrides onAdLoadSuccess with a call to the base method, so template listeners keep the
 * DelegatingAdLoader forwarding, null check and exception reporting.
 */
package app.ad.request.loader;

import android.content.Context;

import app.ad.sdk.core.data.template.TemplateBindable;
import app.ad.request.AdRequest;
import app.ad.request.delegate.DelegatingAdLoader;

public class ExpressAdLoader extends DelegatingAdLoader {
    @Override
    public void onAdLoadSuccess(Context context, AdRequest view, TemplateBindable listener) {
        super.onAdLoadSuccess(context, view, listener);
    }
}
