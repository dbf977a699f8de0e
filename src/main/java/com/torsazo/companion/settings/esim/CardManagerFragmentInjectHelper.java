package com.torsazo.companion.settings.esim;

import com.torsazo.companion.settings.WatchViewModel2;

public final class CardManagerFragmentInjectHelper {
  /**
   * Writes the fragment field directly, so it must stay reachable from this package.
   */
  public static void setCardManagerCallbacks(CardManagerFragment fragment,
      WatchViewModel2.WatchViewModelFactory watchViewModelFactory) {
    fragment.watchViewModelFactory = watchViewModelFactory;
  }
}
