/*
 * Builds a log line that describes the Play install intent from the step and the style settings:
 * node ID, device type, theme, screen items size, alignment and dynamic color, with enum fields
 * shown by their names.
 */
package com.google.android.gms.internal.wear_companion

import app.style.StyleConfiguration

internal class PlayInstallIntentMessage(
  private val step: AppInstallSetupStepImpl,
  private val accountId: String,
  private val settings: StyleConfiguration,
) : () -> String {
  override fun invoke(): String {
    val androidId = step.watchAndroidId
    // The Android ID and account ID pass through step.describeLength rather than being printed
    // raw, unlike the node ID.
    val safeAndroidId = step.describeLength(androidId)
    val nodeId = step.peerId
    val safeAccountId = step.describeLength(this.accountId)
    val theme = settings.theme
    val screenItemsSize = settings.screenItemsSize.name
    val screenAlignment = settings.alignment.name
    val isDynamicColorEnabled = settings.dynamicColorEnabled

    return "Creating Phonesky Play App Installation Intent: " +
      "android_id: $safeAndroidId,node_id: $nodeId, device_type: WEAR, " +
      "authAccount: $safeAccountId, theme_configuration: $theme, " +
      "screen_items_size: $screenItemsSize, screen_alignment: $screenAlignment, " +
      "is_dynamic_color_enabled: $isDynamicColorEnabled"
  }
}
