/*
 * Stores a watch view-model factory in the card manager fragment's field, letting injection code
 * in this package set it.
 */
package com.torsazo.companion.settings.esim;

import com.torsazo.companion.settings.WatchApiViewModel;

public final class CardManagerFragmentInjectHelper {
  public static void setCardManagerCallbacks(CardManagerFragment fragment,
      WatchApiViewModel.AssistedFactory watchViewModelFactory) {
    fragment.watchViewModelFactory = watchViewModelFactory;
  }
}
