/*
 * Delegates to the module's provideEsimActivityHelper, which creates a new EsimActivityHelper on
 * the given activity; the private constructor keeps the class static-only.
 */
package com.torsazo.companion.lpa;

import androidx.fragment.app.FragmentActivity;

import esimhelper.EsimActivityHelper;

/** Factory for the eSIM activity's helper. */
public final class EsimActivityHelperProvider {
    private EsimActivityHelperProvider() {}

    public static EsimActivityHelper provide(EsimActivityModule module, FragmentActivity activity) {
        return module.provideEsimActivityHelper(activity);
    }
}
