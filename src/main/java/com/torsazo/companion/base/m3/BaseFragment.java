package com.torsazo.companion.base.m3;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's plain (not injected) fragments; subclasses build their views themselves. It
 * shows one loading dialog at a time while a subclass waits for work.
 */
public class BaseFragment extends Fragment {

    private AlertDialog loadingDialog;

    /** Shows the loading dialog with {@code message}, in place of one already shown. */
    public void showLoading(String message) {
        hideLoading();
        loadingDialog = LoadingDialog.create(requireContext(), message);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
