package com.google.android.libraries.wear.companion.finder;

import com.google.android.libraries.wear.common.result.SuccessOrFailure;
import kotlin.enums.EnumEntries;
import reactive.Observable;
import kotlin.enums.EnumEntriesKt;

/** Finder data model */
public interface FinderModel {

  Observable<ProvisionState> getProvisioningStatus();

  Observable<SuccessOrFailure> provisionWearable();

  Observable<SuccessOrFailure> unprovisionWearable();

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
    private static final EnumEntries<ProvisionState> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ProvisionState> getEntries() {
      return entries;
    }
  }
}
