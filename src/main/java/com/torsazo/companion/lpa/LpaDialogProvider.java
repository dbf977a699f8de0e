/*
 * Delegates to LpaFragmentModule.provideDialog, which builds a non-cancelable AlertDialog on the
 * given activity; it holds no state.
 */
package com.torsazo.companion.lpa;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

/** Factory for the LPA screen's dialog. */
public final class LpaDialogProvider {
    private LpaDialogProvider() {}

    public static AlertDialog provide(LpaFragmentModule module, FragmentActivity activity) {
        return module.provideDialog(activity);
    }
}
