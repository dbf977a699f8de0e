/*
 * Logs each incoming Wear message, data change, capability change and node migration, then hands
 * the event on to another object. onCreate logs, calls the base service, and then finds an
 * injector registered for this class in ServiceRegistry and applies it to this instance. Nothing
 * else in this class assigns the lateinit fields dispatcher and migrationManagerProvider, so every
 * callback relies on that injection having run. Message, data and capability events are logged at
 * VERBOSE and forwarded to dispatcher. Migrations are logged at INFO and go to the object from
 * migrationManagerProvider, cast to SessionState.
 */
package com.google.android.libraries.wear.companion.communication.wearable.wls

import android.util.Log
import com.google.android.gms.internal.wear_companion.zzaph
import com.google.android.gms.internal.wear_companion.SessionState
import com.google.android.gms.internal.wear_companion.ValueSink
import com.google.android.gms.internal.wear_companion.ServiceRegistry
import javax.inject.Provider
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataItemBuffer
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.WearableListenerService
import communicationlog.LogTags

/**
 * Wearable listener service that forwards its callbacks to [dispatcher].
 */
internal class AppProcessWearableListenerService : WearableListenerService() {

  /** Dispatcher that receives the forwarded callbacks. */
  lateinit var dispatcher: zzaph

  /** Provider of the node migration handler. */
  lateinit var migrationManagerProvider: Provider<*>

  override fun onCreate() {
    // Index 0 is the log tag; index 1 is a prefix written in front of every logged line.
    val tagAndPrefix = LogTags.tagAndPrefix()
    // The check comes first, so the message is never built or split when verbose logging is off.
    if (Log.isLoggable(tagAndPrefix[0], Log.VERBOSE)) {
      // Long messages are split so that each line, with tag and prefix, stays within the log limit.
      for (line in "onCreate()".chunked(4064 - tagAndPrefix[1].length - 1 - tagAndPrefix[0].length)) {
        Log.v(tagAndPrefix[0], "${tagAndPrefix[1]} $line")
      }
    }
    super.onCreate()

    ServiceRegistry.ensureInitialized()
    // The cast checks only the raw ValueSink type at runtime. If the entry is missing or get()
    // returns null, requireNotNull throws IllegalArgumentException("Invalid type") and onCreate
    // fails.
    @Suppress("UNCHECKED_CAST")
    val injector =
      ServiceRegistry.injectorHolder.getMap()[AppProcessWearableListenerService::class.java]?.get()
        as ValueSink<AppProcessWearableListenerService>?
    requireNotNull(injector) { "Invalid type" }.accept(this)
  }

  override fun onMessageReceived(messageEvent: MessageEvent) {
    val tagAndPrefix = LogTags.tagAndPrefix()
    if (Log.isLoggable(tagAndPrefix[0], Log.VERBOSE)) {
      // With a 10-character tag and a 20-character prefix, each chunk is 4064 - 20 - 1 - 10 = 4033
      // characters. The 1 is the space between prefix and line.
      val maxLength = 4064 - tagAndPrefix[1].length - 1 - tagAndPrefix[0].length
      // Only the source node, request id and path are logged, never the payload.
      for (line in
        "onMessageReceived: ${messageEvent.sourceNodeId}::${messageEvent.requestId} ${messageEvent.path}"
          .chunked(maxLength)) {
        Log.v(tagAndPrefix[0], "${tagAndPrefix[1]} $line")
      }
    }
    // This throws UninitializedPropertyAccessException if the injector in onCreate did not set
    // dispatcher.
    dispatcher.onMessageReceived(messageEvent)
  }

  override fun onDataChanged(dataEvents: DataEventBuffer) {
    val tagAndPrefix = LogTags.tagAndPrefix()
    if (Log.isLoggable(tagAndPrefix[0], Log.VERBOSE)) {
      val maxLength = 4064 - tagAndPrefix[1].length - 1 - tagAndPrefix[0].length
      // Only the event count is logged; the buffer itself goes to dispatcher unchanged.
      for (line in "onDataChanged: ${dataEvents.count} events".chunked(maxLength)) {
        Log.v(tagAndPrefix[0], "${tagAndPrefix[1]} $line")
      }
    }
    dispatcher.onDataChanged(dataEvents)
  }

  override fun onCapabilityChanged(capabilityInfo: CapabilityInfo) {
    val tagAndPrefix = LogTags.tagAndPrefix()
    if (Log.isLoggable(tagAndPrefix[0], Log.VERBOSE)) {
      val maxLength = 4064 - tagAndPrefix[1].length - 1 - tagAndPrefix[0].length
      // Capability nodes are logged by id only.
      for (line in
        "onCapabilityChanged: ${capabilityInfo.name} ${capabilityInfo.nodes.map(Node::getId)}"
          .chunked(maxLength)) {
        Log.v(tagAndPrefix[0], "${tagAndPrefix[1]} $line")
      }
    }
    dispatcher.onCapabilityChanged(capabilityInfo)
  }

  override fun onNodeMigrated(nodeId: String, archive: DataItemBuffer) {
    val tagAndPrefix = LogTags.tagAndPrefix()
    // Migration uses INFO, so it is logged under a less verbose setting than the other callbacks.
    if (Log.isLoggable(tagAndPrefix[0], Log.INFO)) {
      val maxLength = 4064 - tagAndPrefix[1].length - 1 - tagAndPrefix[0].length
      for (line in "onNodeMigrated: $nodeId - ${archive.count} data items".chunked(maxLength)) {
        Log.i(tagAndPrefix[0], "${tagAndPrefix[1]} $line")
      }
    }
    (migrationManagerProvider.get() as SessionState).onNodeMigrated(nodeId, archive)
  }
}
