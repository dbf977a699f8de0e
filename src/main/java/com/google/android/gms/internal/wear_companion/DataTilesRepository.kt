/*
 * Keeps tile state in sync between this device and a peer through data items. It reads the peer's
 * tile provider set from a shared base path. It reads tile configurations at the peer-specific
 * path, both from the peer and from the local node, and writes new configurations to that same
 * path. getTiles combines the three reads into one TilesFetchResult. Listener registration stores
 * each wrapper under its (peer id, callback) pair so that the same pair can later unregister it.
 * Protobuf payloads are decoded into TileProviderInfo and TileConfigInfo, and parse failures
 * become null results.
 */
package com.google.android.gms.internal.wear_companion

import android.content.ComponentName
import android.content.Context
import android.util.Log
import com.google.android.libraries.wear.common.result.SuccessOrFailure

/**
 * Class that communicates with the companion over DataItems. It sends tile updates over to the
 * companion and builds accurate data of what is being received from the companion.
 */
class DataTilesRepository(
    internal val dataClientReader: DataClientReader,
    private val dataClientWriter: DataClientWriter,
    private val registerableDataClient: RegisterableDataClient,
    private val clock: Clock,
    private val context: Context,
) : PayloadHandler {

    /**
     * Maps each (peer id, callback) pair to the wrapper registered on the base path; removal only
     * finds an entry when given an equal peer id and callback.
     */
    private val providerListeners:
        MutableMap<Pair<String, (TileProvidersFetchResult?) -> Unit>, DataEventListener?> =
        mutableMapOf()

    /**
     * Keyed the same way as providerListeners, but these wrappers are registered on the per-peer
     * path.
     */
    private val configListeners:
        MutableMap<Pair<String, (TileConfigsFetchResult?) -> Unit>, DataEventListener?> =
        mutableMapOf()

    /**
     * Runs the three reads one after another, and each field of the result can be null on its own,
     * for example providers present while both config results are null.
     */
    override suspend fun getTiles(peerDeviceId: String): TilesFetchResult {
        val remoteTiles = readTileProviderSet(peerDeviceId)
        val watchLocalConfig = readTileProviders(peerDeviceId)
        val companionSyncedConfig = readTileConfigs(peerDeviceId)
        return TilesFetchResult(
            tileProvidersFetchResult = remoteTiles,
            remoteTileConfigsFetchResult = watchLocalConfig,
            localTileConfigsFetchResult = companionSyncedConfig,
        )
    }

    override fun addProviderListener(
        peerId: String,
        onChanged: (TileProvidersFetchResult?) -> Unit,
    ) {
        val listener = TileProvidersDataListener(onChanged, this, peerId)
        providerListeners[Pair(peerId, onChanged)] = listener

        // Provider listeners watch the base path, which does not include the peer id.
        registerableDataClient.addDataListener(
            peerId,
            tilePaths.getBasePath(),
            listener
        )
    }

    override fun addConfigListener(
        peerId: String,
        onChanged: (TileConfigsFetchResult?) -> Unit,
    ) {
        val listener = RemoteTileConfigDataListener(onChanged, this, peerId)
        configListeners[Pair(peerId, onChanged)] = listener

        registerableDataClient.addDataListener(
            peerId,
            tilePaths.getPeerPath(peerId),
            listener
        )
    }

    override fun removeProviderListener(peerId: String, onChanged: (TileProvidersFetchResult?) -> Unit) {
        // An unknown pair returns early without calling the data client.
        val listener = providerListeners.remove(Pair(peerId, onChanged)) ?: return
        registerableDataClient.removeDataListener(
            peerId,
            tilePaths.getBasePath(),
            listener
        )
    }

    override fun removeConfigListener(peerId: String, onChanged: (TileConfigsFetchResult?) -> Unit) {
        val listener = configListeners.remove(Pair(peerId, onChanged)) ?: return
        registerableDataClient.removeDataListener(
            peerId,
            tilePaths.getPeerPath(peerId),
            listener
        )
    }

    /**
     * Reads from the peer at the base path; a null item or a parse failure gives null.
     */
    private suspend fun readTileProviderSet(peerDeviceId: String):
            TileProvidersFetchResult? {
        var result: TileProvidersFetchResult? = null
        val path = tilePaths.getBasePath()
        result = this.dataClientReader
            .getDataItem(peerDeviceId, path)
            .consumeDataItems { it?.getTileProviderSet() }
        return result
    }

    private suspend fun readTileProviders(peerDeviceId: String):
            TileConfigsFetchResult? {
        var result: TileConfigsFetchResult? = null
        val path = tilePaths.getPeerPath(peerDeviceId)
        result = this.dataClientReader
            .getDataItem(peerDeviceId, path)
            .consumeDataItems { it?.getTileConfigSet() }
        return result
    }

    /**
     * Unlike readTileProviders, this reads the local node's copy of the peer path, which is where
     * updateTiles writes.
     */
    private suspend fun readTileConfigs(peerDeviceId: String):
            TileConfigsFetchResult? {
        var result: TileConfigsFetchResult? = null
        val path = tilePaths.getPeerPath(peerDeviceId)
        result = this.dataClientReader
            .getLocalDataItem(path)
            .consumeDataItems { it?.getTileConfigSet() }
        return result
    }

    internal fun DataItemSnapshot.getTileProviderSet(): TileProvidersFetchResult? {
        return buildTileProviderSet(dataItem = this)
    }

    /**
     * Converts each config entry into a TileConfigInfo in entry order and uses the proto version
     * as lastModifiedMs; a parse failure yields null rather than an empty list.
     */
    internal fun DataItemSnapshot.getTileConfigSet(): TileConfigsFetchResult? {
        return parseTileConfig(dataItem = this)?.let {
            TileConfigsFetchResult(
                tileConfigInfoList =
                    it
                        .getTileConfigsList()
                        .map { tileConfig: TileConfigEntryProto ->
                            TileConfigInfo(
                                componentName =
                                    with(tileConfig.getProvider()) {
                                        ComponentName(
                                            this.getPackageName(),
                                            this.getClassName(),
                                        )
                                    },
                                tileId = tileConfig.getTileId(),
                            )
                        },
                lastModifiedMs = it.getVersion(),
            )
        }
    }

    /**
     * Returns null instead of throwing on malformed bytes; the warning is split into pieces of at
     * most 4064 minus the tag length before logging.
     */
    @Suppress("DEPRECATION")
    private fun parseTileConfig(dataItem: DataItemSnapshot): TileConfigProto? {
        try {
            return TileConfigProto.parseFrom(dataItem.data)
        } catch (e: com.google.protobuf.InvalidProtocolBufferException) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                "Error parsing tile config data item".chunked(4064 - TAG.length)
                    .forEach {
                        Log.w(TAG, it, e)
                    }
            }
            return null
        }
    }

    /**
     * Same null-on-failure contract as parseTileConfig, applied to the provider set payload.
     */
    @Suppress("DEPRECATION")
    private fun parseTileProviderSet(dataItem: DataItemSnapshot): TileProviderSetProto? {
        try {
            return TileProviderSetProto.parseFrom(dataItem.data)
        } catch (e: com.google.protobuf.InvalidProtocolBufferException) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                "Error parsing tile provider data item".chunked(4064 - TAG.length)
                    .forEach {
                        Log.w(TAG, it, e)
                    }
            }
            return null
        }
    }

    private fun buildTileProviderSet(dataItem: DataItemSnapshot): TileProvidersFetchResult? {
        val prosetSet = parseTileProviderSet(dataItem) ?: return null

        // Asset keys and ids are only gathered when INFO logging is enabled for this tag.
        if (Log.isLoggable(TAG, Log.INFO)) {
            val assetsList: MutableList<String> = mutableListOf()
            dataItem.assets.forEach { (key: String?, value: AssetSource) ->
                assetsList.add(key + " - " + value.getDataItemAsset().getId())
            }
            assetsList.toString()
            ("Tile Providers assets: $assetsList").chunked(4064 - TAG.length).forEach {
                Log.i(
                    TAG,
                    it
                )
            }
        }

        return TileProvidersFetchResult(
            tileProviderInfoList =
                prosetSet.getTileProvidersList().map { proto: TileProviderProto ->
                    val previewAsset: AssetSource? = dataItem.assets.get(proto.getPreviewImageKey())

                    if (previewAsset == null) {
                        if (Log.isLoggable(TAG, Log.WARN)) {
                            ("No asset found for " + proto
                                .getDeveloperTileName() + " with key: " + proto
                                .getPreviewImageKey())
                                .chunked(
                                    4064 - TAG
                                        .length
                                )
                                .forEach {
                                    Log.w(
                                        TAG,
                                        it
                                    )
                                }
                        }
                    }
                    TileProviderInfo(
                        componentName =
                            with(proto.getProvider()) {
                                ComponentName(
                                    this.getPackageName(),
                                    this.getClassName(),
                                )
                            },
                        name = proto.getDeveloperTileName(),
                        app = proto.getOwnerAppName(),
                        supportsMultiInstance = proto.getSupportsMultipleInstances(),
                        description = proto.getDescription(),
                        previewAsset = previewAsset,
                    )
                },
            maxNumTiles = prosetSet.getMaxNumTiles(),
        )
    }

    override suspend fun updateTiles(
        peerDeviceId: String,
        tileConfigs: List<TileConfigInfo>,
    ): TileConfigsFetchResult? {
        if (Log.isLoggable(TAG, Log.INFO)) {
            val configs = tileConfigs.map { it.componentName }
            ("[$peerDeviceId] Updating tiles: $configs").chunked(4064 - TAG.length)
                .forEach {
                    Log.i(
                        TAG,
                        it
                    )
                }
        }
        // The current time in epoch milliseconds serves as the config version, e.g. an instant
        // 1700 ms after the epoch gives version 1700 and the same lastModifiedMs in the success
        // result.
        val version = clock.now().toEpochMilli()
        val tileConfigsProto =
            TileConfigProto.newBuilder().setVersion(version).setOriginPackageName(
                context.packageName
            )
        // Entries are appended in list order, so the stored order matches the caller's list.
        tileConfigs.forEach { config ->
            tileConfigsProto.addTileConfigs(
                TileConfigEntryProto.newBuilder().setTileId(config.tileId)
                    .setProvider(
                        ComponentNameProto.newBuilder()
                            .setPackageName(config.componentName.packageName)
                            .setClassName(config.componentName.className)
                    )
            )
        }
        // Written with no assets to the peer path, the same path readTileConfigs reads locally and
        // config listeners watch.
        val updateResult =
            dataClientWriter.writeDataItem(
                tilePaths.getPeerPath(peerDeviceId),
                tileConfigsProto.build().toByteArray(),
                emptyMap(),
                false,
            )
        // On success the caller's own list is returned with the new version, without re-reading
        // the item.
        return if (updateResult.isSuccess()) {
            TileConfigsFetchResult(tileConfigInfoList = tileConfigs, lastModifiedMs = version)
        } else {
            if (Log.isLoggable(TAG, Log.WARN)) {
                "Error writing tile configs data item.".chunked(
                    4064 - TAG
                        .length
                ).forEach { Log.w(TAG, it) }
            }
            // On failure this falls back to whatever config is currently stored locally for this
            // peer, or null if none can be read.
            readTileConfigs(peerDeviceId)
        }
    }

    companion object {
        /**
         * Shared by every instance, so all repositories and pathFor build identical paths.
         */
        private val tilePaths = TilePaths()

        /** The path of the phone's tile configs of the watch with this node id. */
        fun pathFor(nodeId: String): String = tilePaths.getPeerPath(nodeId)

        internal val TAG = "TilesCommunicator".truncateTag()

        /**
         * The tag is truncated first and then validated once, when the companion object is
         * initialized.
         */
        init {
            TagValidator.validateTag(TAG)
        }
    }
}
