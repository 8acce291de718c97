package app.base.ui.widget.view.creator;

import android.view.View;
import android.view.ViewGroup;

/**
 * Builds the content view that is added to the given parent.
 */
public interface ViewCreator {

    View createView(ViewGroup parent);
}
