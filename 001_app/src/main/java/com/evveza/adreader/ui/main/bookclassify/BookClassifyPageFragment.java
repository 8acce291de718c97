package com.evveza.adreader.ui.main.bookclassify;

import androidx.fragment.app.Fragment;

public class BookClassifyPageFragment extends Fragment {
}
