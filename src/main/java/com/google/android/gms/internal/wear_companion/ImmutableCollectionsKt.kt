/*
 * Copies a collection or map into Guava's immutable form, keeping iteration order; Guava rejects
 * null elements, keys or values.
 */
package com.google.android.gms.internal.wear_companion

import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap

fun <T> Collection<T>.toImmutableList(): ImmutableList<T> = ImmutableList.copyOf(this)

fun <K, V> Map<K, V>.toImmutableMap(): ImmutableMap<K, V> = ImmutableMap.copyOf(this)
