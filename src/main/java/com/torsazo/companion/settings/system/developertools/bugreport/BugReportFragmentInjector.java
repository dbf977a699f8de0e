package com.torsazo.companion.settings.system.developertools.bugreport;

/**
 * Injects the dependencies of a {@link BugReportFragment}.
 */
public interface BugReportFragmentInjector {
  /**
   * Reached by casting the generated component inside InjectableBugReportFragment.inject().
   */
  void injectBugReportFragment(BugReportFragment fragment);
}
