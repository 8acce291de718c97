package com.evveza.adreader.ui.main.bookshelf.item;

import androidx.fragment.app.Fragment;

public class BookShelfItemFragment extends Fragment {

    public interface BookShelfItemListener {
    }
}
