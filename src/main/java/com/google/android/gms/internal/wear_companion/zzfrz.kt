/*
 * Handles one DataItem for a zzfsb. A non-null item is passed to zzfsb.zzh, and a null one
 * produces an error log under the tag from zzfsc.zza. The item arrives as the first argument of
 * invoke, which create stores in zza before invokeSuspend reads it. The body never suspends.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.DataItem
import kotlin.jvm.functions.Function2
import kotlin.ResultKt
import kotlin.coroutines.intrinsics.IntrinsicsKt
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.text.StringsKt
import kotlin.Unit
import kotlin.coroutines.Continuation

@DebugMetadata(c = "com.google.android.libraries.wear.companion.watch.deviceinfo.impl.WatchDeviceInfoModelImpl\$fetchDataItemAndUpdateDeviceInfo\$1\$1", f = "WatchDeviceInfoModelImpl.kt", l = [], m = "invokeSuspend")
internal class zzfrz(
  @JvmField internal val zzb: zzfsb,
  completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

  @JvmField internal var zza: Any? = null

  public override fun create(value: Any?, completion: Continuation<Any?>?): Continuation<Any?> {
    val lambda = zzfrz(zzb, completion)
    lambda.zza = value
    return lambda
  }

  override fun invoke(p1: Any?, p2: Any?): Any? {
    val continuation = create(p1 as DataItem?, p2 as Continuation<Any?>?)
    return (continuation as zzfrz).invokeSuspend(Unit)
  }

  public override fun invokeSuspend(result: Any?): Any? {
    IntrinsicsKt.getCOROUTINE_SUSPENDED()
    ResultKt.throwOnFailure(result)
    // Null is the failure case here; nothing is thrown, and it is only logged.
    val dataItem = zza as DataItem?
    if (dataItem != null) {
      zzfsb.zzh(zzb, dataItem)
    } else {
      val tag = zzfsc.zza()
      // Priority 6 is Log.ERROR, so the message is skipped unless error logging is enabled for
      // this tag.
      if (Log.isLoggable(tag, 6)) {
        // Splits the message so that each piece fits into one log entry
        val iterator = StringsKt.chunked("Error parsing oem setup info data item.", 4064 - tag.length).iterator()
        // The chunk size is 4064 minus the tag length. With a 20-character tag that is 4044, so
        // this 39-character message becomes a single chunk.
        while (iterator.hasNext()) {
          Log.e(tag, iterator.next() as String)
        }
      }
    }
    return Unit
  }
}
