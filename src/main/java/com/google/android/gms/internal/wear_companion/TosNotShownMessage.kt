/*
 * When invoked, logs the step's terms-accepted flag as the reason opt-ins go unrecorded.
 */
package com.google.android.gms.internal.wear_companion

internal class TosNotShownMessage(
  val instance: WatchConnectionStep2
) : () -> String {
  override operator fun invoke(): String =
    "setupState.hasTosBeenShown is ${instance.setupState.isTermsAccepted}, not recording watch opt ins"
}
