/*
 * Hosts a stack of FiltrateChoiceView groups with reset and confirm buttons. bind adds one choice
 * view per filter group. Reset clears every group. Confirm hides the panel and notifies the
 * listener, which can then call getChoiceMap to collect the merged selections of all groups.
 */
package com.evveza.adreader.ui.search.result;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evveza.adreader.R;
import com.evveza.adreader.view.YYBiTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.reader.history.SortOptionsResponse;

public class SearchFiltrateGroup extends RelativeLayout {

    private ViewGroup choiceContainer;

    public SearchFiltrateGroup(Context context) {
        this(context, null);
    }

    public SearchFiltrateGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.search_filtrate_view_group, this);
        // The empty click listener makes the panel consume taps on its own background.
        this.setOnClickListener(v -> {});
        choiceContainer = findViewById(R.id.filtrate_view_group);

        YYBiTextView tvReset = findViewById(R.id.filtrate_view_group_reset);
        // Both buttons carry a fixed report code with position 0 and an empty trace, whereas the
        // option views receive the trace through bind.
        tvReset.setBiInfo("40-4-9", 0, "", new HashMap<>());
        tvReset.setOnClickListener(this::onResetClick);

        YYBiTextView tvSure = findViewById(R.id.filtrate_view_group_sure);
        tvSure.setBiInfo("40-4-10", 0, "", new HashMap<>());
        tvSure.setOnClickListener(this::onSureClick);

    }

    private void onResetClick(View v, String tag) {
        resetAll();
    }

    /**
     * The panel is hidden before the listener runs, so the listener already sees it gone.
     */
    private void onSureClick(View v, String tag) {
        this.setVisibility(GONE);
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }

    /**
     * Every child of choiceContainer is cast to FiltrateChoiceView. If two groups share a key, the
     * later child's value overwrites the earlier one.
     */
    public HashMap<String, String> getChoiceMap() {
        HashMap<String, String> params = new HashMap<>();
        int childCount = choiceContainer.getChildCount();
        for (int i = 0; i< childCount; i++) {
            FiltrateChoiceView choiceView = (FiltrateChoiceView) choiceContainer.getChildAt(i);
            HashMap<String, String> choiceMap = choiceView.getChoiceMap();
            for (Map.Entry<String, String> entry : choiceMap.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        return params;
    }

    private FiltrateConfirmListener confirmListener;
    public void setFiltrateListener(FiltrateConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }
    public interface FiltrateConfirmListener {
        void onConfirm();
    }

    /**
     * Views are appended without clearing choiceContainer, so each call adds further groups after
     * the existing ones.
     */
    public void bind(List<SortOptionsResponse.FilterGroup> filterGroups, String trace) {
        for (SortOptionsResponse.FilterGroup filterGroup : filterGroups) {
            FiltrateChoiceView filtrateChoiceView = new FiltrateChoiceView(getContext());
            filtrateChoiceView.bind(filterGroup, trace);
            choiceContainer.addView(filtrateChoiceView);
        }
    }

    public void resetAll() {
        // Delegates to each group's reset, which unchecks every option and restores the default
        // text colour.
        int childCount = choiceContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            FiltrateChoiceView choiceView = (FiltrateChoiceView) choiceContainer.getChildAt(i);
            choiceView.reset();
        }
    }

}
