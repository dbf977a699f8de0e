package com.google.android.gms.internal.wear_companion

/** Hands each eSIM setup step a fresh [CwEsimBuilder]. */
object CwEsimBuilderFactory {
  fun create() = CwEsimBuilder()
}
