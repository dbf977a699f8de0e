/*
 * Returns a constant fully qualified class name, used as a view model key.
 */
package com.torsazo.setup.appinstall;

public final class AppInstallViewModelKey {
  public static String getViewModelKey() {
    return "com.torsazo.setup.appinstall.AppInstallViewModel";
  }
}
