package com.evveza.adreader.fragment.bookVault;

import androidx.fragment.app.Fragment;

public class BookVaultPageClassifyFragment extends Fragment {
}
