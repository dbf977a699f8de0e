package com.google.android.gms.internal.wear_companion

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import app.style.StyleConfiguration
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Runs the consent flow for [PrivacyConsentApiImpl] on the invisible activity: opens Play services'
 * privacy settings consent screen (for [watchPeerId]'s watch, or for all watches) and, once it
 * closes, closes the activity and resumes the caller. The choices made there reach the app through
 * the consent client's listener.
 */
internal class GmsConsentLauncher(
  private val owner: PrivacyConsentApiImpl,
  private val theme: StyleConfiguration,
  private val watchPeerId: String?,
  private val isFromPopup: Boolean,
  private val continuation: Continuation<Unit>,
) : ActivityResultRegistrar {
  override fun registerWith(activity: ComponentActivity, registry: ActivityResultRegistry) {
    val launcher = registry.register("GMS_PRIVACY_KEY", activity, ActivityResultContracts.StartActivityForResult()) {
      activity.finish()
      continuation.resume(Unit)
    }
    val watch = watchPeerId?.let { owner.watchApi.getWatchByPeerId(it) }
    launcher.launch(
      createPrivacySettingsIntent(
        owner.rowLe.isAvailable(),
        theme,
        owner.featureFlags,
        watchPeerId,
        watch?.isConnected()?.currentValue?.isConnected == true,
      )
    )
  }
}
