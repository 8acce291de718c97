/*
 * Its onAdError override passes straight to DelegatingAdLoader, so insert listeners get 20008 or
 * 20014 exactly as in the base class.
 */
package app.ad.request.loader;

import android.content.Context;

import ad.insert.InsertAdSetter;
import app.ad.request.AdRequest;
import app.ad.request.delegate.DelegatingAdLoader;

public class DownloadAdLoader extends DelegatingAdLoader {

    @Override
    public void onAdError(Context context, AdRequest view, InsertAdSetter listener) {
        super.onAdError(context, view, listener);
    }
}
