package metrics;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** The companion object of the device usage metrics database; it holds nothing. */
public final class DatabaseCompanion {
  public DatabaseCompanion(DefaultConstructorMarker marker) {
  }
}
