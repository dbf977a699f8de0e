package locale

import android.annotation.SuppressLint
import com.google.android.gms.internal.wear_companion.MainDispatcherHolder
import com.google.android.gms.internal.wear_companion.LocaleUpdater
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.CapabilityInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Updates the supported locales setting whenever a capability changes.
 */
@SuppressLint("RestrictedApi")
public class LocaleConnectionListener(
  private val localeUpdater: LocaleUpdater,
  private val mainCoroutineDispatcher: MainDispatcherHolder
) : CapabilityClient.OnCapabilityChangedListener {
  override fun onCapabilityChanged(capabilityInfo: CapabilityInfo) {
    // Every capability change reruns the suspend update in a fresh coroutine on the MainDispatcherHolder
    // dispatcher, whichever capability changed.
    CoroutineScope(mainCoroutineDispatcher.dispatcher).launch { localeUpdater.zza() }
  }
}
