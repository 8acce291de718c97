package com.evveza.adreader.fragment.bookVault;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.bookclassify.BookClassifyPageFragment;
import com.evveza.common.base.BasePageFragment;

/**
 * The book vault's classify tab: the categories of one classify, shown by the classify page.
 */
public class BookVaultPageClassifyFragment extends BasePageFragment {
    private static final String KEY_CLASSIFY_ID = "classifyId";
    private static final String KEY_TITLE = "title";
    private static final String KEY_TRACE = "trace";

    private int classifyId;

    public static BookVaultPageClassifyFragment newInstance(int classifyId, String title, String trace) {
        BookVaultPageClassifyFragment fragment = new BookVaultPageClassifyFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_CLASSIFY_ID, classifyId);
        args.putString(KEY_TITLE, title);
        args.putString(KEY_TRACE, trace);
        fragment.setArguments(args);
        fragment.classifyId = classifyId;
        return fragment;
    }

    public int getClassifyId() {
        return classifyId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        classifyId = args.getInt(KEY_CLASSIFY_ID);
        View view = inflater.inflate(R.layout.activity_fragment_container, container, false);
        if (savedInstanceState == null) {
            BookClassifyPageFragment page = BookClassifyPageFragment.newInstance(classifyId, args.getString(KEY_TITLE),
                    args.getString(KEY_TRACE), false);
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, page).commit();
        }
        return view;
    }

    /**
     * Each time this tab is on screen the classify page is told it is shown (it loads on its first
     * show and reports its exposure).
     */
    @Override
    public void onLazyLoad() {
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof BookClassifyPageFragment) {
                ((BookClassifyPageFragment) child).onPageShow();
            }
        }
    }
}
