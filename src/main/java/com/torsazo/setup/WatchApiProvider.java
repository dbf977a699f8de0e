/*
 * Exposes ApiProvider's WatchApi as an injectable dependency; a null result from getWatchApi()
 * makes the provision throw.
 */
package com.torsazo.setup;

import com.google.android.libraries.wear.companion.watch.WatchApi;

public final class WatchApiProvider {
  public static WatchApi provideWatchApi(final ApiProvider apiProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(apiProvider.getWatchApi());
  }
}
