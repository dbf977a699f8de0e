package com.google.android.gms.internal.wear_companion

/** A source of the phone's emergency numbers (the telephony service's, or the bundled fallback list). */
internal interface PagedResult {
  /** Whether the source can give the numbers on this phone. */
  val isComplete: Boolean

  fun getItems(): List<EmergencyNumber2>
}

/** The data items the emergency numbers are synced to. */
internal enum class EmergencyNumberFiles(val path: String) {
  /** All of the phone's emergency numbers, an [EmergencyNumberList] (path chosen in this build). */
  ALL("/emergency_number/all"),
}
