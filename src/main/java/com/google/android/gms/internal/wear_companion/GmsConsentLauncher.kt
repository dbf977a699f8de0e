package com.google.android.gms.internal.wear_companion

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultRegistry
import app.style.StyleConfiguration as AppTheme
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Runs the consent flow for [PrivacyConsentApiImpl] on the invisible activity. The consent screens
 * belong to the watch link's host (Play services), which this build does not have; the choices stay
 * as the consent client holds them, so the flow closes the activity and resumes the caller.
 */
internal class GmsConsentLauncher(
  private val owner: PrivacyConsentApiImpl,
  private val theme: AppTheme,
  private val watchPeerId: String?,
  private val isFromPopup: Boolean,
  private val continuation: Continuation<Unit>,
) : ActivityResultRegistrar {
  override fun registerWith(activity: ComponentActivity, registry: ActivityResultRegistry) {
    activity.finish()
    continuation.resume(Unit)
  }
}
