package com.google.android.libraries.wear.companion.finder;

import ys.a_2;
import ys.b_2;

/** Finder data model */
public interface FinderModel {

  /** Finder provisioning state identifier */
  enum ProvisionState {
    /** Provisioning state for finder is not known */
    UNDEFINED_PENDING,
    /** Indicates that finder is enrolled */
    ENROLLED,
    /** Indicates that finder is not enrolled because there is no account */
    UNENROLLED_NO_ACCOUNT;

    /**
     * values() yields declaration order, with UNDEFINED_PENDING first.
     */
    private static final a_2<ProvisionState> entries = b_2.a(values());

    public static a_2<ProvisionState> getEntries() {
      return entries;
    }
  }
}
