package com.torsazo.companion.base.m3;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's plain (not injected) fragments; subclasses build their views themselves.
 */
public class BaseFragment extends Fragment {
}
