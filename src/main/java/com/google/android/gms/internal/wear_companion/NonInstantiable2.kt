/*
 * Outside code can create this class only through the marker-taking constructor.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.jvm.internal.DefaultConstructorMarker

internal class ComplicationsCommunicatorCompanion private constructor() {
  constructor(marker: DefaultConstructorMarker?) : this()
}
