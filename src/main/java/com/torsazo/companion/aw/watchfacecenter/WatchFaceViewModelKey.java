package com.torsazo.companion.aw.watchfacecenter;

public final class WatchFaceViewModelKey {
  public static String provide() {
    // The key of the app graph's view model map: the view model's fully qualified class name.
    return "com.torsazo.companion.aw.watchfacecenter.WatchFaceViewModel";
  }
}
