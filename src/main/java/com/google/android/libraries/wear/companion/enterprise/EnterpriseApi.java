/*
 * Declares the enterprise API: sendEnrollmentInfo returns an Observable of a result code, either
 * SUCCESS or JSON_PARSE_FAILED, and a separate DetachResult enum holds SUCCESS or
 * CONNECTION_FAILED. Each enum caches its constants as an EnumEntries list built once from
 * values().
 */
package com.google.android.libraries.wear.companion.enterprise;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import reactive.Observable;

public interface EnterpriseApi {

  /** Result code of {@link #sendEnrollmentInfo(String)}. */
  enum SendEnrollmentIntentResult {
    SUCCESS,
    JSON_PARSE_FAILED;

    private static final EnumEntries<SendEnrollmentIntentResult> entries =
        EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SendEnrollmentIntentResult> getEntries() {
      return entries;
    }
  }

  /**
   * Sends the given enrollment info.
   */
  Observable<SendEnrollmentIntentResult> sendEnrollmentInfo(String enrollmentUrl);

  /** Result code of a detach. */
  enum DetachResult {
      SUCCESS,
      CONNECTION_FAILED;

      private static final EnumEntries<DetachResult> entries = EnumEntriesKt.enumEntries(values());

      public static EnumEntries<DetachResult> getEntries() {
          return entries;
      }
  }

}
