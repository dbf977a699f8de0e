package com.google.android.gms.internal.wear_companion

import com.google.common.collect.ImmutableList

/** Copies handed to listeners, so that later cache edits don't reach them. */
object CollectionUtils {
  @JvmStatic fun <T : Any> copyOf(list: List<T>): List<T> = ImmutableList.copyOf(list)
}
