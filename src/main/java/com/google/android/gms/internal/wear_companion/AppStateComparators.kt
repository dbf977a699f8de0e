package com.google.android.gms.internal.wear_companion

import app.mute.AppSettings

/** Orders statistics entries by timestamp, oldest first. */
internal class RecencyComparator : Comparator<Map.Entry<*, Long>> {
  override fun compare(a: Map.Entry<*, Long>, b: Map.Entry<*, Long>): Int = a.value.compareTo(b.value)
}

/** Orders statistics entries by notification count, fewest first. */
internal class FrequencyComparator : Comparator<Map.Entry<*, Int>> {
  override fun compare(a: Map.Entry<*, Int>, b: Map.Entry<*, Int>): Int = a.value.compareTo(b.value)
}

/** Orders apps by name, ignoring case. */
internal class AllAppsComparator<A : AppSettings> : Comparator<A> {
  override fun compare(a: A, b: A): Int = String.CASE_INSENSITIVE_ORDER.compare(a.name, b.name)
}
