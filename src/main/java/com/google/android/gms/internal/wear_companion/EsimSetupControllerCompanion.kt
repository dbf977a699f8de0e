/*
 * Has only constructors: the public one ignores its marker and calls the private one.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.jvm.internal.DefaultConstructorMarker

/** Companion holder of [EsimSetupController]. */
class EsimSetupControllerCompanion private constructor() {
  constructor(marker: DefaultConstructorMarker?) : this()
}
