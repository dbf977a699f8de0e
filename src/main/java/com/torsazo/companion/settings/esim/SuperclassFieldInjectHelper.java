/*
 * Writes an EsimSetupNavigator directly into EsimBaseFragment's field so injection code in this
 * package can supply it.
 */
package com.torsazo.companion.settings.esim;

import app.esim.setup.EsimSetupNavigator;

public final class SuperclassFieldInjectHelper {
  public static void setSuperclassField(EsimBaseFragment fragment, EsimSetupNavigator setupNavigator) {
    fragment.setupNavigator = setupNavigator;
  }
}
