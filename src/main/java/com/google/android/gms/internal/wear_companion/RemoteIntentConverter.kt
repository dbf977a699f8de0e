package com.google.android.gms.internal.wear_companion

import android.content.Intent
import android.net.Uri
import com.google.android.gms.wearable.DataMap

internal object RemoteIntentConverter {
  /**
   * Creates an instance of [Intent] based on the data present in [RemoteIntent].
   */
  fun toIntent(data: RemoteIntent): Intent {
    val result = Intent()
    // Each field is copied only when its presence flag is set.
    if (data.zzk()) {
      result.setAction(data.zzf())
    }
    if (data.zzo()) {
      result.setData(Uri.parse(data.zzj()))
    }
    if (data.zzn()) {
      result.setPackage(data.zzi())
    }
    if (data.zzm()) {
      // setType alone would clear the data set above.
      result.setDataAndType(result.data, data.zzh())
    }
    if (data.zzl()) {
      // Extras arrive as serialized DataMap bytes and are merged into the intent.
      val extras =
        DataMap.fromByteArray(data.zzb().zzb()).toBundle()
      result.putExtras(extras)
    }
    // Categories are read without a presence check. When the array is absent, no category is
    // added.
    val categories =
      DataMap.fromByteArray(data.zzp())
        .getStringArray("categories")

    categories?.let {
      for (category in it) {
        result.addCategory(category)
      }
    }

    return result
  }
}
