package com.torsazo.companion.settings.system.developertools.bugreport;

import binding.ModuleBinding;
import checks.PreferencesDataStores;

/**
 * Class that provides the key (class name) of the ViewModel.
 */
public final class BugReportViewModelKeyProvider implements ModuleBinding {
  /**
   * Returns the same string as BugReportViewModelName, so both keys name the same class.
   */
  public static String getViewModelKey() {
    return PreferencesDataStores.checkNotNull(BugReportViewModelName.getViewModelClassName());
  }

  public BugReportViewModelKeyProvider() {
  }
}
