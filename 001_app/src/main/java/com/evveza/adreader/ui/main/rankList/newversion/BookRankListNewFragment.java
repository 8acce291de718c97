package com.evveza.adreader.ui.main.rankList.newversion;

import androidx.fragment.app.Fragment;

public class BookRankListNewFragment extends Fragment {
}
