package com.torsazo.setup.switching;

public final class PhoneSwitchingSetupViewModelKeys {
  /**
   * Returns the class name of the view model.
   */
  public static String phoneSwitchingSetupViewModelClassName() {
    // A literal; renaming or moving the view model does not update it.
    return "com.torsazo.setup.switching.PhoneSwitchingSetupViewModel";
  }
}
