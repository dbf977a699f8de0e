/*
 * Injection entry point that the activity component implements for WatchfaceCenterActivity.
 */
package com.torsazo.companion.watchfacecenter.feature;

public interface WatchfaceCenterActivityInjector {
  void inject(WatchfaceCenterActivity watchfaceCenterActivity);
}
