package com.evveza.adreader.ui.main.rankList.newversion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.rankList.newversion.item.BookRankListItemPageFragment;
import com.evveza.adreader.view.AutoViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The rankings screen: one page per ranking (names and types from the arguments), the current one
 * in currentIndex. Its pages show the loading state through setLoadingState.
 */
public class BookRankListNewFragment extends Fragment {
    private static final String KEY_NAMES = "rankNames";
    private static final String KEY_TYPES = "rankTypes";
    private static final String KEY_TRACE = "trace";

    public int currentIndex;
    private final List<String> rankNames = new ArrayList<>();
    private View loadingView;

    public static BookRankListNewFragment newInstance(ArrayList<String> rankNames, int[] rankTypes, String trace) {
        BookRankListNewFragment fragment = new BookRankListNewFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(KEY_NAMES, rankNames);
        args.putIntArray(KEY_TYPES, rankTypes);
        args.putString(KEY_TRACE, trace);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        View view = inflater.inflate(R.layout.fragment_book_rank_list_new, container, false);
        loadingView = view.findViewById(R.id.rank_new_loading);
        AutoViewPager pager = view.findViewById(R.id.rank_new_pager);
        rankNames.clear();
        if (args.getStringArrayList(KEY_NAMES) != null) {
            rankNames.addAll(args.getStringArrayList(KEY_NAMES));
        }
        int[] types = args.getIntArray(KEY_TYPES);
        String trace = args.getString(KEY_TRACE);
        pager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                int type = types != null && position < types.length ? types[position] : 1;
                return BookRankListItemPageFragment.newInstance(trace, position, rankNames.get(position), type,
                        rankNames.get(position));
            }

            @Override
            public int getCount() {
                return rankNames.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return rankNames.get(position);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
            }
        });
        return view;
    }

    public String getCurrentRankName() {
        return currentIndex < rankNames.size() ? rankNames.get(currentIndex) : "";
    }

    public void setLoadingState(boolean loading) {
        if (loadingView != null) {
            loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }
}
