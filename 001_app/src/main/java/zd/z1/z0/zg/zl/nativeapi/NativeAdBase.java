/*
 * Marker interface for native ads that adds nothing to ActivityAware.
 */
package zd.z1.z0.zg.zl.nativeapi;

import ad.activity.ActivityAware;

public interface NativeAdBase extends ActivityAware {
}
