/*
 * Renders each bundle entry as "key: value", joined by comma and space.
 */
package com.google.android.gms.internal.wear_companion

import android.os.Bundle

fun Bundle.toDebugString(): String {
  return keySet().joinToString(", ") { key -> "$key: ${get(key)}" }
}
