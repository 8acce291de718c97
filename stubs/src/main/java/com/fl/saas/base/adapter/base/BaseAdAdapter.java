// Stand-in for the fl.saas SDK's adapter base: the activity check its predicates call.
package com.fl.saas.base.adapter.base;

import android.app.Activity;

public class BaseAdAdapter {
    /** An activity is usable while it is neither finishing nor destroyed. */
    public static boolean _lambda$getActivityValid$0(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
