package com.google.android.gms.internal.wear_companion

/** Builds the metrics record of one eSIM setup step: the subscription, the step and the watch's build. */
class CwEsimBuilder {
  var subscriptionId = 0
  var stepType = 0
  var stepKey = 0
  var wearOsBuildFingerprint = ""

  fun build() = CwEsim(subscriptionId, stepType, stepKey, wearOsBuildFingerprint)

  /** The record as built, for a [CounterEvent]. */
  data class CwEsim(
    val subscriptionId: Int,
    val stepType: Int,
    val stepKey: Int,
    val wearOsBuildFingerprint: String,
  )
}
