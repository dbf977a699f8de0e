package com.torsazo.companion.settings.system.developertools.bugreport;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Class that provides the key (class name) of the ViewModel.
 */
public final class BugReportViewModelKeyProvider implements Provider {
  /**
   * Returns the same string as BugReportViewModelName, so both keys name the same class.
   */
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(BugReportViewModelName.getViewModelClassName());
  }

  public BugReportViewModelKeyProvider() {
  }

  @Override
  public Object get() {
    return getViewModelKey();
  }
}
