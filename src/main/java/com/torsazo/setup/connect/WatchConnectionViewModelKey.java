package com.torsazo.setup.connect;

import qs.a_2;

import rr.b_2;

public final class WatchConnectionViewModelKey implements a_2 {
  /** Returns the key for the view model class. */
  public static String viewModelKey() {
    // Computed from viewModelClassName() on every call, so both must change together.
    return b_2.c(WatchConnectionViewModelName.viewModelClassName());
  }
}
