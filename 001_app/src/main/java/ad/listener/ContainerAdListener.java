/*
 * Adds three members to the base listener: a close callback, a progress value, and a getter for
 * the host ViewGroup.
 */
package ad.listener;

import android.view.ViewGroup;

public interface ContainerAdListener extends AdListener2 {
    void onAdClose();

    ViewGroup getContainer();

    void onAdProgress(int progressMs);
}
