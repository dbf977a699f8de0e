package app.permissions.injection;

import bindings.ModuleBinding;
import keys.PreferencesDataStores;

public final class PermissionsViewModelNameResolver implements ModuleBinding {
  /**
   * Passes the fixed class name through PreferencesDataStores.resolveName and returns its result.
   */
  public static String resolveViewModelName() {
    return PreferencesDataStores.resolveName(PermissionsViewModelName.getViewModelName());
  }
}
