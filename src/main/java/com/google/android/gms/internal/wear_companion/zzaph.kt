package com.google.android.gms.internal.wear_companion

import android.annotation.SuppressLint
import android.util.Log
import androidx.collection.ArrayMap
import com.google.android.gms.tasks.Task
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet

@SuppressLint("RestrictedApi")
class zzaph : DataClient.OnDataChangedListener, MessageClient.OnMessageReceivedListener,
    CapabilityClient.OnCapabilityChangedListener, MessageClient.RpcService {

    companion object {
        /**
         * Computed once when the class loads and used as the tag for every log call below.
         */
        private val zzb: String

        init {
            val tag = LogFlags.truncateTag("zzaph")
            TagValidator.validateTag(tag)
            zzb = tag
        }
    }

    /**
     * Lock for zze, zzf, zzg and zzh; zzd is not guarded by it and relies on CopyOnWriteArraySet
     * for concurrent use.
     */
    private val zzc = Any()
    private val zzd: MutableSet<CapabilityClient.OnCapabilityChangedListener> = CopyOnWriteArraySet()

    // Data listeners registered for a node path prefix
    private val zze: MutableMap<String, CopyOnWriteArrayList<DataEventListener>> = ArrayMap()

    // Data listeners registered for an exact node path
    private val zzf: MutableMap<String, CopyOnWriteArrayList<DataEventListener>> = ArrayMap()

    // Message listeners keyed by wildcard path prefix
    private val zzg: MutableMap<String, CopyOnWriteArrayList<MessageClient.OnMessageReceivedListener>> = ArrayMap()

    // RPC services keyed by path prefix
    private val zzh: MutableMap<String, RequestService> = ArrayMap()

    /**
     * Returns the first service, in the map's iteration order, whose key is a prefix of path, so
     * with both "/a" and "/a/b" registered either may serve "/a/b/c".
     */
    private fun zzk(path: String): RequestService? {
        synchronized(zzc) {
            for ((key, value) in zzh) {
                if (path.startsWith(key)) {
                    return value
                }
            }
            return null
        }
    }

    /**
     * Unions every list whose key prefixes path; the LinkedHashSet removes a listener found under
     * several keys and keeps the order it was first met, and the returned copy is iterated without
     * the lock.
     */
    private fun zzl(path: String): Set<MessageClient.OnMessageReceivedListener> {
        val set: MutableSet<MessageClient.OnMessageReceivedListener>
        synchronized(zzc) {
            set = LinkedHashSet()
            for ((key, value) in zzg) {
                if (path.startsWith(key)) {
                    set.addAll(value)
                }
            }
        }
        return set
    }

    /**
     * Caller must hold zzc; the list is created on the first add, and adding the same listener
     * twice stores it twice, though lookups collapse duplicates into a set.
     */
    private fun <T> zzm(key: String, value: T, map: MutableMap<String, CopyOnWriteArrayList<T>>) {
        var list = map[key]
        if (list == null) {
            list = CopyOnWriteArrayList()
            map[key] = list
        }
        list.add(value)
    }

    /**
     * Removes one occurrence and deletes the key when its list becomes empty, so the lookup loops
     * never scan empty lists; an unknown key is a no-op.
     */
    private fun <T> zzn(key: String, value: T, map: MutableMap<String, CopyOnWriteArrayList<T>>) {
        val list = map[key]
        if (list != null) {
            list.remove(value)
            if (list.isEmpty()) {
                map.remove(key)
            }
        }
    }

    override fun onCapabilityChanged(capabilityInfo: CapabilityInfo) {
        val name = capabilityInfo.name
        // A capability with no name is only logged and reaches no listener.
        if (name == null) {
            val logTag = zzb
            if (Log.isLoggable(logTag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
                // Splits the message into pieces of at most 4064 minus the tag length, so each
                // logged line together with its tag stays within that size.
                for (line in "onCapabilityChanged: null capability".chunked(4064 - logTag.length)) {
                    Log.d(logTag, line)
                }
            }
        } else {
            // Snapshot taken once so the logged count equals the number of listeners actually
            // called.
            val list = zzd.toList()
            val logTag = zzb
            if (Log.isLoggable(logTag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
                for (line in ("onCapabilityChanged: " + list.size + " listeners - " + name).chunked(4064 - logTag.length)) {
                    Log.d(logTag, line)
                }
            }
            for (listener in list) {
                listener.onCapabilityChanged(capabilityInfo)
            }
        }
    }

    override fun onDataChanged(dataEvents: DataEventBuffer) {
        for (event in dataEvents) {
            val uri = event.dataItem.uri
            // For authority "n1" and path "/a" this gives "n1/a", the same key zzapr.zzc("n1",
            // "/a") builds at registration.
            val nodePath: String? = if (uri != null && uri.authority != null && uri.path != null) {
                "${uri.authority}${uri.path}"
            } else {
                null
            }
            val uri2 = event.dataItem.uri
            var wildcardPath: String? = null
            if (uri2 != null && uri2.path != null) {
                wildcardPath = "*${uri2.path}"
            }
            // Events whose uri lacks an authority or a path are dropped without logging.
            if (nodePath != null && wildcardPath != null) {
                // Set plus Set yields a set, so a listener matching both the node key and the
                // wildcard key is called once.
                val listeners = zza(nodePath) + zza(wildcardPath)
                val logTag = zzb
                if (Log.isLoggable(logTag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
                    for (line in ("onDataChanged: " + listeners.size + " listeners - " + event.dataItem +
                            " with paths: " + nodePath + " & " + wildcardPath).chunked(4064 - logTag.length)) {
                        Log.d(logTag, line)
                    }
                }
                for (listener in listeners) {
                    listener.onDataChanged(event)
                }
            }
        }
    }

    override fun onMessageReceived(messageEvent: MessageEvent) {
        val nodePath = zzapr.zzc(messageEvent.sourceNodeId, messageEvent.path)
        val wildcardPath = zzapr.zzb(messageEvent.path)
        val listeners = zzl(nodePath) + zzl(wildcardPath)
        val logTag = zzb
        if (Log.isLoggable(logTag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
            for (line in ("onMessageReceived: " + listeners.size + " listeners - " + messageEvent.path +
                    " with paths: " + nodePath + " and " + wildcardPath).chunked(4064 - logTag.length)) {
                Log.d(logTag, line)
            }
        }
        for (listener in listeners) {
            listener.onMessageReceived(messageEvent)
        }
    }

    /**
     * Matches the raw path against the prefixes stored by zzf; it returns null when no prefix
     * matches and otherwise delegates to that service's rpcService.
     */
    override fun onRequest(nodeId: String, path: String, request: ByteArray): Task<ByteArray>? {
        val service = zzk(path) ?: return null
        return service.rpcService.onRequest(nodeId, path, request)
    }

    /**
     * Called twice per event from onDataChanged, once with the node key and once with the wildcard
     * key.
     */
    fun zza(path: String): Set<DataEventListener> {
        val set: MutableSet<DataEventListener>
        synchronized(zzc) {
            set = LinkedHashSet()
            for ((key, value) in zze) {
                // This is a plain string prefix, so "n/a" matches "n/a" itself, "n/a/b" and "n/ab".
                // Exact-path listeners come from zzf.
                if (path.startsWith(key)) {
                    set.addAll(value)
                }
            }
            // zzf entries match only when the key equals the path exactly.
            for ((key, value) in zzf) {
                if (path == key) {
                    set.addAll(value)
                }
            }
        }
        return set
    }

    /**
     * No lock is needed because the set is copy-on-write; adding a listener twice keeps one entry,
     * so it is called once.
     */
    fun zzb(listener: CapabilityClient.OnCapabilityChangedListener) {
        zzd.add(listener)
    }

    /**
     * The key is normalised by zzapr.zzc, so path "/a" and path "a" on node "n1" both register
     * under "n1/a".
     */
    fun zzc(node: String, path: String, listener: DataEventListener) {
        synchronized(zzc) {
            zzm(zzapr.zzc(node, path), listener, zzf)
        }
    }

    fun zzd(node: String, pathPrefix: String, listener: DataEventListener) {
        synchronized(zzc) {
            zzm(zzapr.zzc(node, pathPrefix), listener, zze)
        }
    }

    fun zze(pathPrefix: String, listener: MessageClient.OnMessageReceivedListener) {
        val wildcardPath = zzapr.zzb(pathPrefix)
        synchronized(zzc) {
            zzm(wildcardPath, listener, zzg)
        }
    }

    /**
     * A later call with the same prefix replaces the earlier service.
     */
    fun zzf(pathPrefix: String, service: RequestService) {
        synchronized(zzc) {
            zzh.put(pathPrefix, service)
        }
    }

    /**
     * Must be given the same node and path as zzc so that the same key is rebuilt.
     */
    fun zzg(node: String, path: String, listener: DataEventListener) {
        synchronized(zzc) {
            zzn(zzapr.zzc(node, path), listener, zzf)
        }
    }

    fun zzh(node: String, pathPrefix: String, listener: DataEventListener) {
        synchronized(zzc) {
            zzn(zzapr.zzc(node, pathPrefix), listener, zze)
        }
    }

    fun zzi(pathPrefix: String, listener: MessageClient.OnMessageReceivedListener) {
        val wildcardPath = zzapr.zzb(pathPrefix)
        synchronized(zzc) {
            zzn(wildcardPath, listener, zzg)
        }
    }

    /**
     * Removes only if the stored service equals the given one, so unregistering a service that was
     * already replaced leaves its successor in place.
     */
    fun zzj(pathPrefix: String, service: RequestService) {
        synchronized(zzc) {
            if (zzh[pathPrefix] == service) {
                zzh.remove(pathPrefix)
            }
        }
    }
}
