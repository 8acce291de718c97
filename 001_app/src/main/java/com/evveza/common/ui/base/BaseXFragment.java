package com.evveza.common.ui.base;

public abstract class BaseXFragment extends androidx.fragment.app.Fragment {
}
