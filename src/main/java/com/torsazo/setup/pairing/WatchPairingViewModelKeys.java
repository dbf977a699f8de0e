package com.torsazo.setup.pairing;

public final class WatchPairingViewModelKeys {
  /**
   * Returns the class name of the view model.
   */
  public static String watchPairingViewModelClassName() {
    // A literal; renaming or moving the view model does not update it.
    return "com.torsazo.setup.pairing.WatchPairingViewModel";
  }
}
