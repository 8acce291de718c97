/*
 * Binds the read-history screen's layout, a ConstraintLayout root holding a MagicIndicator tab
 * strip, a tab line view and an AutoViewPager, to final fields. Both inflate methods end in bind,
 * which resolves the three children by id and throws if any is missing, so a returned binding
 * always has all three set.
 */
package com.evveza.adreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.AutoViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityReadHistoryAvtivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final View tabLine;

    @NonNull
    public final AutoViewPager pageViewPager;

    /**
     * Maps mc_top to magicIndicator, v_tab_line to tabLine and vp_page to pageViewPager.
     */
    private ActivityReadHistoryAvtivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull MagicIndicator mcTop, @NonNull View vTabLine, @NonNull AutoViewPager vpPage) {
        this.root = rootView;
        this.magicIndicator = mcTop;
        this.tabLine = vTabLine;
        this.pageViewPager = vpPage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityReadHistoryAvtivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReadHistoryAvtivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only provides layout params. A true attachToParent
        // needs a non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.activity_read_history_avtivity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReadHistoryAvtivityBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by resource name.
        int id;
        // Lookups run in the order mc_top, v_tab_line, vp_page, and the first that returns null
        // breaks here, leaving its id for the message. v_tab_line is fetched as a plain View, so
        // any view type with that id satisfies it.
        missingId: {
            id = R.id.mc_top;
            MagicIndicator mcTop = (MagicIndicator) rootView.findViewById(id);
            if (mcTop == null) {
                break missingId;
            }

            id = R.id.v_tab_line;
            View vTabLine = rootView.findViewById(id);
            if (vTabLine == null) {
                break missingId;
            }

            id = R.id.vp_page;
            AutoViewPager vpPage = (AutoViewPager) rootView.findViewById(id);
            if (vpPage == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout, throwing ClassCastException for any other root
            // type.
            return new ActivityReadHistoryAvtivityBinding((ConstraintLayout) rootView, mcTop,
                    vTabLine, vpPage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
