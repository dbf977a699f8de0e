/*
 * Injection entry point that the fragment component implements for WatchfaceEditFrg.
 */
package com.torsazo.companion.aw.wear3.watchface.edit;

public interface WatchfaceEditFragmentInjector {
  void inject(WatchfaceEditFrg watchfaceEditFrg);
}
