package com.google.android.gms.internal.wear_companion

import android.content.Intent
import android.net.Uri
import com.google.android.gms.wearable.DataMap

/** Makes the phone-side intent that a watch's remote request describes. */
internal object RemoteIntentFactory {
  /** The intent that a watch's remote intent describes. */
  fun toIntent(remoteIntent: RemoteIntent): Intent = RemoteIntentConverter.toIntent(remoteIntent)

  /** The action, data URI and package when given, and the extras from their DataMap bytes. */
  fun toIntent(request: RemoteActionRequest): Intent {
    val intent = Intent(request.action)
    if (request.data.isNotEmpty()) {
      intent.data = Uri.parse(request.data)
    }
    if (request.packageName.isNotEmpty()) {
      intent.setPackage(request.packageName)
    }
    if (!request.extras.isEmpty) {
      intent.putExtras(DataMap.fromByteArray(request.extras.toByteArray()).toBundle())
    }
    return intent
  }
}
