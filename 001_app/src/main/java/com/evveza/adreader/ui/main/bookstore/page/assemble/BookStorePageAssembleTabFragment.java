package com.evveza.adreader.ui.main.bookstore.page.assemble;

import androidx.fragment.app.Fragment;

public class BookStorePageAssembleTabFragment extends Fragment {
}
