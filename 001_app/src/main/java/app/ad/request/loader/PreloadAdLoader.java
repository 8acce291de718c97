/*
 * Its onAdLoadFail override only calls the base method, so template listeners get the forwarding
 * and error reporting of DelegatingAdLoader unchanged.
 */
package app.ad.request.loader;

import android.content.Context;

import app.ad.sdk.core.data.template.TemplateBindable;
import app.ad.request.AdRequest;
import app.ad.request.delegate.DelegatingAdLoader;

public class PreloadAdLoader extends DelegatingAdLoader {
    @Override
    public void onAdLoadFail(Context context, AdRequest view, TemplateBindable listener) {
        super.onAdLoadFail(context, view, listener);
    }
}
