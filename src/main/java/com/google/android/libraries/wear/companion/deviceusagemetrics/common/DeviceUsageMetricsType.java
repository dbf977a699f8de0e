/*
 * Lists the two kinds of device usage metrics, ON_OFF_BODY and DISK_USAGE, and exposes them as a
 * Kotlin EnumEntries list built once from values().
 */
package com.google.android.libraries.wear.companion.deviceusagemetrics.common;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The types of device usage metrics.
 */
public enum DeviceUsageMetricsType {
  ON_OFF_BODY,
  DISK_USAGE;

  /**
   * Built once when the class loads, so getEntries returns the same list on every call.
   */
  private static final EnumEntries<DeviceUsageMetricsType> entries =
      EnumEntriesKt.enumEntries(values());

  public static EnumEntries<DeviceUsageMetricsType> getEntries() {
    return entries;
  }
}
