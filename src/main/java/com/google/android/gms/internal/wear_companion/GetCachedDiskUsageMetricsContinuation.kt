/*
 * Declares an empty class with no members, state or behavior.
 */
package com.google.android.gms.internal.wear_companion

class GetCachedDiskUsageMetricsContinuation {}
