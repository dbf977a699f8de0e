package com.google.android.libraries.wear.companion.calling.service

import com.google.android.libraries.wear.protogen.manager.SettingResult

/** A listener that listens for changes in user's call sync setting. */
internal class CallSyncSettingListener(private val service: BridgingInCallService) :
  (SettingResult<Boolean>) -> Unit {
  override fun invoke(it: SettingResult<Boolean>) {
    // A missing value is treated as enabled. Only later events use the new value; calls already
    // tracked stay in callStates.
    service.callSyncEnabled = it.value ?: true
    logI { "Setting updated: call sync enabled = ${service.callSyncEnabled}" }
  }
}
