package com.torsazo.setup.exit;

/** Fully-qualified name of the view model class. */
public final class ExitViewModelNames {
  /**
   * Kept as a literal, so renaming or moving the view model class won't update it.
   */
  public static String viewModelClassName() {
    return "com.torsazo.setup.exit.ExitViewModel";
  }
}
