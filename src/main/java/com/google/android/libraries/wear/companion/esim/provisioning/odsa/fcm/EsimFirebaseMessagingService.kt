/*
 * Receives Firebase Cloud Messaging callbacks and relays them to a PushConnector. onCreate hands
 * this instance to the injector registered for its class in ServiceRegistry, which must set
 * pushConnector before the message or token callbacks read it. Each callback first logs under the
 * ODSA tag when DEBUG is loggable.
 */
package com.google.android.libraries.wear.companion.esim.provisioning.odsa.fcm

import android.util.Log
import com.google.android.gms.internal.wear_companion.LogTag
import com.google.android.gms.internal.wear_companion.ValueSink
import com.google.android.gms.internal.wear_companion.ServiceRegistry
import javax.inject.Provider
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import push.PushConnector

/** Extends [FirebaseMessagingService] to handle Firebase Cloud Messaging and push updates. */
class EsimFirebaseMessagingService : FirebaseMessagingService() {

  lateinit var pushConnector: PushConnector

  override fun onCreate() {
    super.onCreate()

    val tag = LogTag.getOdsaTag()
    if (Log.isLoggable(tag, Log.DEBUG)) {
      // Chunk size leaves room for the tag, so each tag-plus-chunk fits in 4064 characters; a
      // 10-character tag gives chunks of up to 4054.
      for (chunk in "EsimFirebaseMessagingService onCreate".chunked(4064 - tag.length)) {
        Log.d(tag, chunk)
      }
    }

    // Injects the dependencies registered for this class.
    val component = ServiceRegistry
    component.ensureInitialized()
    // A missing provider, or one that yields null, ends in IllegalArgumentException.
    val injectorProvider = component.injectorHolder.getMap().get(EsimFirebaseMessagingService::class.java) as Provider<*>?
    @Suppress("UNCHECKED_CAST")
    val injector = injectorProvider?.get() as ValueSink<EsimFirebaseMessagingService>? ?: throw IllegalArgumentException("Invalid type")
    injector.accept(this)
  }

  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    super.onMessageReceived(remoteMessage)

    val tag = LogTag.getOdsaTag()
    if (Log.isLoggable(tag, Log.DEBUG)) {
      for (chunk in "Received message from: ${remoteMessage.from}".chunked(4064 - tag.length)) {
        Log.d(tag, chunk)
      }
    }

    // Every message is relayed the same way, whatever its sender or contents.
    pushConnector.onPushMessage("")
  }

  override fun onNewToken(token: String) {
    super.onNewToken(token)

    val tag = LogTag.getOdsaTag()
    if (Log.isLoggable(tag, Log.DEBUG)) {
      for (chunk in "Received new instance token".chunked(4064 - tag.length)) {
        Log.d(tag, chunk)
      }
    }

    pushConnector.onNewToken()
  }
}
