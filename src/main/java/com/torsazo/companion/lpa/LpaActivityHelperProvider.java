/*
 * Delegates to the LPA fragment module's provideActivityHelper with the given activity and returns
 * its helper unchanged; the private constructor keeps the class static-only.
 */
package com.torsazo.companion.lpa;

import androidx.fragment.app.FragmentActivity;

import com.torsazo.android.common.utils.ActivityHelper;

/** Factory for the LPA screen's activity helper. */
public final class LpaActivityHelperProvider {
    private LpaActivityHelperProvider() {}

    public static ActivityHelper provide(LpaFragmentModule module, FragmentActivity activity) {
        return module.provideActivityHelper(activity);
    }
}
