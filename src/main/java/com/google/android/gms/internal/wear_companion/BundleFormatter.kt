package com.google.android.gms.internal.wear_companion

import android.os.Bundle

/** Writes a bundle's extras as `{key=value, ...}` for the log. */
object BundleFormatter {
  @JvmStatic
  fun toDebugString(bundle: Bundle): String =
    bundle.keySet().sorted().joinToString(", ", "{", "}") { key ->
      @Suppress("DEPRECATION") "$key=${bundle.get(key)}"
    }
}
