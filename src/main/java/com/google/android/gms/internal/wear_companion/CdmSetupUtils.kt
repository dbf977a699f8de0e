/*
 * Holds an empty companion object; the private constructor blocks instantiation.
 */
package com.google.android.gms.internal.wear_companion

class CdmSetupUtils private constructor() {
  companion object
}
