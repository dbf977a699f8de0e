package com.torsazo.setup;

import com.google.android.libraries.wear.companion.watch.WatchApi;

public final class WatchApiProvider implements qs.a_2 {
  /**
   * Keeps no state; every call reads the watch API from apiProvider.
   */
  public static WatchApi provideWatchApi(final ApiProvider apiProvider) {
    return rr.b_2.c(apiProvider.getWatchApi());
  }
}
