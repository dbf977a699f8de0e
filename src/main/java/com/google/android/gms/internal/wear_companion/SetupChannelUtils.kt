/*
 * Declares a private, non-instantiable holder class with an empty companion object.
 */
package com.google.android.gms.internal.wear_companion

private class SetupChannelUtils private constructor() {
  companion object {}
}
