package com.torsazo.setup

/**
 * Plain object to capture the overall setup workflow state
 */
data class WatchSetupState(
  var isAccountTransferred: Boolean = false,
  var isLockScreenConfigured: Boolean = false,
)
