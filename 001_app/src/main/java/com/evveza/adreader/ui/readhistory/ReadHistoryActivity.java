package com.evveza.adreader.ui.readhistory;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.databinding.ActivityReadHistoryAvtivityBinding;
import com.evveza.adreader.ui.main.bookshelf.item.BookShelfReadHistoryItemFragment;

/**
 * The reading history screen: the books read lately, newest first.
 */
public class ReadHistoryActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityReadHistoryAvtivityBinding binding = ActivityReadHistoryAvtivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        BookShelfReadHistoryItemFragment historyFragment = BookShelfReadHistoryItemFragment.newInstance();
        binding.magicIndicator.setVisibility(View.GONE);
        binding.tabLine.setVisibility(View.GONE);
        binding.pageViewPager.setScrollable(false);
        binding.pageViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return historyFragment;
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
    }
}
