/*
 * Each call gets the flow that talveRiaListenerManager.zzd returns for the watch's raw MAC
 * address, or for its Bluetooth address when that is null. It wraps that flow in
 * WatchTalveRiaFlow, drops consecutive repeats, and shares it eagerly through zzbkz.zzc.
 */
package app.companion.watch

import com.google.android.gms.internal.wear_companion.zzbkz
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.SharingStarted

internal class WatchConnectionFlowLambda(private val watch: WatchImpl) : Function0<Any> {
  override fun invoke(): Any {
    val talveRiaFlow =
      watch.talveRiaListenerManager.zzd((watch.rawMacAddress ?: watch.bluetoothAddress)!!)
    return zzbkz.zzc(
      WatchTalveRiaFlow(talveRiaFlow, watch).distinctUntilChanged(),
      SharingStarted.Eagerly,
      EmptyCoroutineContext
    )
  }
}
