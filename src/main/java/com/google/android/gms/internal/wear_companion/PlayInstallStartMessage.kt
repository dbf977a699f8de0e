/*
 * Builds the log line for starting the Play install activity from the step's peer ID, the app
 * context's package name, and the theme and dynamic-color settings.
 */
package com.google.android.gms.internal.wear_companion

import app.style.StyleConfiguration

internal class PlayInstallStartMessage(
  private val step: AppInstallSetupStepImpl,
  private val settings: StyleConfiguration,
) : () -> String {
  override fun invoke(): String {
    val nodeId = step.peerId
    val callerId = step.appContext.packageName
    val theme = settings.theme
    val isDynamicColorEnabled = settings.dynamicColorEnabled
    return "starting GMS Play App Installation activity: node_id: $nodeId, caller_id: $callerId" +
      "theme: $theme, is_dynamic_color_enabled: $isDynamicColorEnabled"
  }
}
