/*
 * Injection entry point that the fragment component implements for DownloadedWatchfaceFrg.
 */
package com.torsazo.companion.watchfacecenter.feature;

public interface DownloadedWatchfaceFrgInjector {
  void inject(DownloadedWatchfaceFrg downloadedWatchfaceFrg);
}
