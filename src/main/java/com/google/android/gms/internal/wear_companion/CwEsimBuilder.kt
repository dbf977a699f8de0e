package com.google.android.gms.internal.wear_companion

import esim.provisioning.Completion

/**
 * Builds the metrics record of one eSIM setup step: the subscription, the step, the watch's build
 * and how the carrier operation ended when the step stopped.
 */
class CwEsimBuilder {
  var subscriptionId = 0
  var stepType = 0
  var stepKey = 0
  var wearOsBuildFingerprint = ""
  var completionStatus: Completion? = null

  fun build() = CwEsim(subscriptionId, stepType, stepKey, wearOsBuildFingerprint, completionStatus)

  /** The record as built, for a [CounterEvent]. */
  data class CwEsim(
    val subscriptionId: Int,
    val stepType: Int,
    val stepKey: Int,
    val wearOsBuildFingerprint: String,
    val completionStatus: Completion? = null,
  )
}
