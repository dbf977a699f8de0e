package com.google.android.gms.internal.wear_companion

/** Builds a step's log tag pair (the tag and the step's prefix), as [TagValidator.makeTagPair]. */
internal object LogPrefixes {
  fun build(tag: String, prefix: String): Array<String> = TagValidator.makeTagPair(tag, prefix)
}
