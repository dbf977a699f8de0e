package com.torsazo.setup.connect;

public final class WatchConnectionViewModelName {
  /** Returns the name of the view model class */
  public static String viewModelClassName() {
    // Must stay equal to the view model's fully qualified class name.
    return "com.torsazo.setup.connect.WatchConnectionViewModel";
  }
}
