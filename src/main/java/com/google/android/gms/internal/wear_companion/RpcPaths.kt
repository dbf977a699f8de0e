package com.google.android.gms.internal.wear_companion

/** The message paths of the watch's requests to the phone. */
object RpcPaths {
  /** Where a watch sends its deep links (a [DeepLinkMessage]). */
  fun deepLinkPath(): String = "/deeplink/assistant_activation"
}
