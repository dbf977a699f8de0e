/*
 * Assigns a view-model factory straight into a settings fragment's field, so injection code in
 * this package can supply it.
 */
package com.torsazo.companion.settings.accounts;

public final class GoogleAccountsFragmentInjectHelper {
  public static void setCallbacks(GoogleAccountsSettingFragment fragment,
      GoogleAccountsSettingViewModel.AssistedFactory watchViewModelFactory) {
    fragment.watchViewModelFactory = watchViewModelFactory;
  }
}
