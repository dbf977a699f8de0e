package com.google.android.gms.internal.wear_companion

/** The watch's Assistant activation deep links, as the eSIM setup receives them. */
interface AssistantActivationApi {
  /** The latest Assistant activation deep link a watch sent, or null before the first. */
  val deepLinks: reactive.StateFlow<ReceivedDeepLink?>
}
