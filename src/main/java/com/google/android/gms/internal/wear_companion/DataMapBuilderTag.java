package com.google.android.gms.internal.wear_companion;

/** Picks DataMapBuilder2's package-private constructor, as BugReportData.builder() calls it; always null. */
final class DataMapBuilderTag {
    private DataMapBuilderTag() {
    }
}
