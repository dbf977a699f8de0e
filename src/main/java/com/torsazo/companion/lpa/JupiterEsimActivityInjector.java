/*
 * Assigns the given helper to the activity's package-visible field; the private constructor
 * prevents instances, which leaves only the static method.
 */
package com.torsazo.companion.lpa;

import esimhelper.EsimActivityHelper;

/** Sets JupiterEsimActivity's injected field. */
public final class JupiterEsimActivityInjector {
    private JupiterEsimActivityInjector() {}

    public static void injectEsimActivityHelper(JupiterEsimActivity activity, EsimActivityHelper helper) {
        activity.esimActivityHelper = helper;
    }
}
