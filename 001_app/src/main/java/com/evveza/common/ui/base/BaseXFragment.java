package com.evveza.common.ui.base;

import androidx.fragment.app.Fragment;

/**
 * The base of the child pages that a parent fragment shows and hides itself.
 */
public class BaseXFragment extends Fragment {
}
