/*
 * Injection entry point that the activity component implements for EditWatchfaceActivity.
 */
package com.torsazo.companion.aw.wear3.watchface.edit;

public interface WatchfaceEditActivityInjector {
  void inject(EditWatchfaceActivity editWatchfaceActivity);
}
