/*
 * On reset, advertises the remote events this side supports and then starts listening for them.
 * reset builds one zzub batch with an entry for each EventType except EVENT_TYPE_UNKNOWN. Each
 * entry holds the type code, the path from RemoteEventPaths.zza and the permissions listed in
 * EventTypeRegistry. The batch is written to "/remote_events/supported_events" in a coroutine, and
 * RemoteEventMessageListener is then registered.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RemoteEventStartupListener
constructor(
  private val mainCoroutineDispatcher: MainDispatcherHolder,
  private val dataClientWriter: DataClientWriter,
  private val remoteEventMessageListener: RemoteEventMessageListener
) : Resettable {
  override fun reset() {
    val tag = zzb
    // The level checked is DEBUG when LogFlags.isUserBuild() is true and INFO otherwise, while the
    // line itself is written with Log.d.
    if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
      for (line in "Registering remote events startup listener".chunked(4064 - tag.length)) {
        Log.d(tag, line)
      }
    }

    val batch: zzub =
      EventType.values()
        .filter { it != EventType.EVENT_TYPE_UNKNOWN }
        .map {
          (zztk.zza().apply {
            zza(it.zza())
            zzb(RemoteEventPaths.zza(it))

            val permissions = zztv.zza()

            val requiredPermissions = zzc(it)
            permissions.zza(requiredPermissions)

            zzc(permissions.build() as zztv)
          }.build() as zztk)
        }
        .let { events ->
          zzub.zza().apply {
            zza(events)
          }.build() as zzub
        }

    // The write is launched asynchronously, so the listener registration below does not wait for
    // it to finish.
    CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
      dataClientWriter.writeData("/remote_events/supported_events", batch.toByteArray())
    }

    remoteEventMessageListener.zzc()
  }

  // A type with no registry entry gets an empty list, so its batch entry carries no permissions.
  private fun zzc(eventType: EventType): List<zztf> {
    val permissions = (EventTypeRegistry.INSTANCE.permissionsByType[eventType] as List<String>?) ?: listOf()

    return permissions.map { permission ->
      zztf.zza().apply { zza(permission) }.build() as zztf
    }
  }

  companion object {
    private val zzb: String = LogFlags.truncateTag("RemoteEventStartup")

    init {
      TagValidator.validateTag(zzb)
    }
  }
}
