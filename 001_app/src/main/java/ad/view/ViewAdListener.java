/*
 * View ad listener that adds a close callback and a container ViewGroup getter to the base four
 * callbacks.
 */
package ad.view;

import android.view.ViewGroup;

import ad.listener.AdListener2;

public interface ViewAdListener extends AdListener2 {

    void onAdClose();

    ViewGroup getContainer();

}
