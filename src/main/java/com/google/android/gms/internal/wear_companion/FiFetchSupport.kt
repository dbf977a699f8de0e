package com.google.android.gms.internal.wear_companion

import esim.activation.ActivationCodeState
import esimmodel.EsimDeviceInfo

/** The log tag and message prefix of a class, as [TagValidator.makeTagPair] makes them. */
fun makeTagPair(tag: String, prefix: String): Array<String> = TagValidator.makeTagPair(tag, prefix)

/** The watch's OS version, as the provisioning request states it. */
fun EsimDeviceInfo.getOsVersion(): String = osVersion

fun EsimDeviceInfo.getDeviceModel(): String = model

/** The EID of the watch's eUICC, which identifies the watch in a provisioning request. */
fun EsimDeviceInfo.getEventId(): String = eid

/** Stores the activation code that a carrier's provisioning service answered. */
fun ActivationCodeState.setActivationCode(code: String) {
  activationCode = code
}
