/*
 * Each invoke call launches a coroutine in the given scope. The coroutine copies the Intent's
 * action, data URI, package, MIME type, extras and categories into a RemoteIntent builder, then
 * sends the built message to the stored node through OpenRemoteIntentService. The returned
 * Deferred holds that send's Boolean result, which is the form AllSucceededLambda awaits.
 */
package com.google.android.libraries.wear.companion.remoteintent.service

import android.content.Intent
import com.google.android.gms.internal.wear_companion.zzui
import com.google.android.gms.internal.wear_companion.RemoteIntent
import com.google.android.gms.internal.wear_companion.ProxyComponentType
import com.google.android.gms.wearable.DataMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

// Converts an Intent into a remote intent proto and sends it to the given node asynchronously.
internal class DeferredListLambda constructor(
  private val scope: CoroutineScope,
  private val intent: Intent,
  private val service: OpenRemoteIntentService,
  private val nodeId: String
)
{

  fun invoke(): Deferred<Boolean> = scope.async {
    // Now extract all the interesting pieces of the Intent...
    val uri = this@DeferredListLambda.intent.data
    val packageName = this@DeferredListLambda.intent.`package`
    val type = this@DeferredListLambda.intent.type
    val categories = this@DeferredListLambda.intent.categories
      val extras = this@DeferredListLambda.intent.extras
    // ...and build it all up again with a remote intent builder.
    val remoteIntentBuilder = RemoteIntent.zzc()
    with(remoteIntentBuilder) {
      zzb(this@DeferredListLambda.intent.action)
      // Each optional field is set only when it is non-null, so absent parts stay unset on the
      // builder.
      uri?.let { uri -> zzg(uri.toString()) }
      packageName?.let { zze(it) }
      type?.let { zzd(it) }
      extras?.let { it ->
        val extraDataMap = DataMap.fromBundle(it)
        val builder = zzui.zza()
        builder.zza(extraDataMap)
        val extrasProto = builder.zzb()
        zzc(extrasProto)
      }
      // Categories go into their own DataMap under the key "categories", separate from the extras
      // map.
      categories?.let { it ->
        val dataMap = DataMap()
        dataMap.putStringArray("categories", it.toTypedArray())
        this.zza(dataMap)
      }
      // This is set unconditionally, so every intent sent here is typed as a third-party activity.
      zzf(ProxyComponentType.ACTIVITY_THIRD_PARTY)
    }
    val remoteIntent = remoteIntentBuilder.zzh()
    OpenRemoteIntentService.sendRemoteIntentSuspend(this@DeferredListLambda.service, this@DeferredListLambda.nodeId, remoteIntent)
  }
}
