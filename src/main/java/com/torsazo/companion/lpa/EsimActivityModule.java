/*
 * Creates a new EsimActivityHelper bound to the given activity on each call;
 * EsimActivityHelperProvider calls this method.
 */
package com.torsazo.companion.lpa;

import androidx.fragment.app.FragmentActivity;

import esimhelper.EsimActivityHelper;

/** Activity-level bindings of the eSIM screens. */
public class EsimActivityModule {
    public EsimActivityHelper provideEsimActivityHelper(FragmentActivity activity) {
        return new EsimActivityHelper(activity);
    }
}
