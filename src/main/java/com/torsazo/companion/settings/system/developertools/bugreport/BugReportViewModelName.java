package com.torsazo.companion.settings.system.developertools.bugreport;

/**
 * Class that provides the class name of the ViewModel.
 */
public final class BugReportViewModelName {
  /**
   * A string literal, so renaming or moving BugReportViewModel does not update it.
   */
  public static String getViewModelClassName() {
    return "com.torsazo.companion.settings.system.developertools.bugreport.BugReportViewModel";
  }

  public BugReportViewModelName() {
  }
}
