/*
 * The injection entry point that AppInstallFragmentBase casts its component to.
 */
package com.torsazo.setup.appinstall;

public interface AppInstallFragmentInjector {
  void inject(AppInstallFragment fragment);
}
