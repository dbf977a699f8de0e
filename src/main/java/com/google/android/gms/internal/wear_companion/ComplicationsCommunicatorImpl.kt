/*
 * Keeps a map of complication provider apps for one peer, keyed by data item path and built from
 * the data items under the providers prefix, and exposes it as a flow of list snapshots. Each
 * collection clears the map and reloads every item under the prefix, then emits that list. It then
 * registers a prefix listener and applies each changed or deleted item, emitting the new list
 * after each event. All map changes, and the copies taken for emission, happen under
 * providersMutex. Each item's proto becomes a ProviderAppInfo with ChannelComplicationProvider
 * entries, and its icons are decoded from the item's assets on the IO dispatcher.
 */
package com.google.android.gms.internal.wear_companion

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import com.google.android.libraries.wear.companion.watchfaces.editor.complications.ComplicationType
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import com.google.android.gms.wearable.DataEvent
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

public class ComplicationsCommunicatorImpl
    public constructor(
        private val peerId: String,
        private val dataClientReader: DataClientReader,
        private val ioCoroutineDispatcher: IoDispatcherHolder,
        mainCoroutineDispatcher: MainDispatcherHolder,
        private val resources: Resources,
        private val registerableDataClient: RegisterableDataClient,
        private val capabilityManager: zzaou,
    ) : ComplicationsCommunicator {

  // Keyed by data item path: a later change to the same path replaces the earlier app, and a
  // deletion removes the app by its URI path.
  private val providersByPath = mutableMapOf<String, ProviderAppInfo>()
  private val providersMutex = Mutex()
  // Maps the integer sent for a type to its enum; integers with no matching type are dropped by
  // the mapNotNull calls in addProvider.
  private val typesByIndex = ComplicationType.values().associateBy { it.index }
  private val scope = CoroutineScope(mainCoroutineDispatcher.dispatcher)

  // Cold flow: each collector runs its own reload and registers its own listener, but all
  // collectors share the one map.
  override val providers: Flow<List<ProviderAppInfo>> =
      flow {
        val initial =
            providersMutex.withLock {
              // Clearing first means the map holds only the items that the query returns now.
              providersByPath.clear()
              refreshProviders()
              providersByPath.values.toList()
            }
        emit(initial)
        callbackFlow {
              val listener = object : DataEventListener() {
                override fun onDataChanged(dataEvent: DataEvent) {
                  // The event is frozen so that it can still be read after the callback returns,
                  // when the collector handles it.
                  trySend(dataEvent.freeze())
                }
              }
              registerableDataClient.addPrefixListener(peerId, PROVIDERS_PREFIX, listener)
              // awaitClose keeps the callbackFlow open until collection ends, then removes the
              // same listener under the same peer and prefix.
              awaitClose { registerableDataClient.removeDataListener(peerId, PROVIDERS_PREFIX, listener) }
            }
            .collect {
              val snapshot =
                  providersMutex.withLock {
                    // Event types other than changed or deleted leave the map as it is, but a
                    // snapshot is still emitted.
                    when (it.type) {
                      DataEvent.TYPE_CHANGED -> addProviderChanged(dataClientReader.toDataRecord(it.dataItem))
                      DataEvent.TYPE_DELETED -> removeProvider(it.dataItem.uri)
                    }
                    // The copy is taken inside the lock, so later events cannot change an emitted
                    // list.
                    providersByPath.values.toList()
                  }
              emit(snapshot)
            }
      }

  private suspend fun addProviderChanged(item: DataItemSnapshot) {
      if (Log.isLoggable(TAG, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
          val message = "Provider changed ${item.path}"
          // Long messages are split so that each line fits into a single log entry.
          message.chunked(4064 - TAG.length).forEach { line -> Log.d(TAG, line) }
      }
      addProvider(item)
  }

  private fun removeProvider(uri: Uri) {
      if (Log.isLoggable(TAG, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
          val message = "Removing provider ${uri.path}"
          message.chunked(4064 - TAG.length).forEach { line -> Log.d(TAG, line) }
      }
      providersByPath.remove(uri.path)
  }

  private suspend fun refreshProviders() {
      dataClientReader
          .getDataItemsByPrefix(peerId, PROVIDERS_PREFIX)
          .forEachDataItem { item -> addProvider(item) }
  }

  private suspend fun addProvider(item: DataItemSnapshot) {
    val path = item.path
    // An item without a path has no key, so it is skipped with a warning.
    if (path == null) {
      if (Log.isLoggable(TAG, Log.WARN)) {
          val message = "Ignoring data item with null path"
          message.chunked(4064 - TAG.length).forEach { line -> Log.w(TAG, line) }
      }
      return
    }
    val entry = ProviderEntry.parseFrom(item.data)
    val entries =
        entry.providerEntriesList.map { providerEntry ->
          val supportedTypes =
              providerEntry.supportedTypesList.mapNotNull { typesByIndex[it] }
          val safeWatchFaceTypes =
              providerEntry.safeWatchFaceSupportedTypesList.mapNotNull { typesByIndex[it] }
          // The capability is queried again for every provider entry. Without it, restricted types
          // are always empty.
          val restrictedTypes =
              if (hasRestrictedCapability()) {
                providerEntry.filteredSupportedTypesList.mapNotNull { typesByIndex[it] }
              } else {
                emptyList()
              }
          ChannelComplicationProvider(
              providerEntry.componentName.value,
              providerEntry.name.value,
              loadIcon(item, providerEntry.iconKey.value),
              supportedTypes,
              safeWatchFaceTypes,
              providerEntry.safeWatchFaceComponentNamesList.mapNotNull { it.value },
              restrictedTypes,
          )
        }
    // The app's own icon is loaded separately from the icons of its provider entries.
    providersByPath[path] =
        ProviderAppInfo(entry.packageName.value, entry.name.value, loadIcon(item, entry.iconKey.value), entries)
  }

  // Returns null when the key has no asset or the bytes do not decode to a bitmap.
  private suspend fun loadIcon(item: DataItemSnapshot, key: String): Drawable? =
      item.assets[key]?.let {
        withContext(ioCoroutineDispatcher.dispatcher) {
          val bytes = it.readBytes()
          BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.let { bitmap -> BitmapDrawable(resources, bitmap) }
        }
      }

  private suspend fun hasRestrictedCapability(): Boolean {
    val capabilities =
        capabilityManager.zzb(CapabilityNames.RESTRICTED_COMPLICATIONS.capability, false)
    if (Log.isLoggable(TAG, Log.INFO)) {
        val message = "Restricted complications capability: ${capabilities.contains(peerId)}"
        message.chunked(4064 - TAG.length).forEach { line -> Log.i(TAG, line) }
    }
    // The peer counts as having the capability only if peerId is in the returned collection.
    return capabilities.contains(peerId)
  }

  private companion object {
    private val TAG = "ComplicationsComm".truncateTag().also { TagValidator.validateTag(it) }

    internal val DATA_CHANGED_DELAY = 1.seconds

    // The trailing slash limits the query and the listener to items below the providers path.
    private val PROVIDERS_PREFIX = "${CapabilityNames.COMPLICATION_PROVIDERS.path}/"
  }
}
