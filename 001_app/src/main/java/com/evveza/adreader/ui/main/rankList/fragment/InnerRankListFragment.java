package com.evveza.adreader.ui.main.rankList.fragment;

import androidx.fragment.app.Fragment;

public class InnerRankListFragment extends Fragment {
}
