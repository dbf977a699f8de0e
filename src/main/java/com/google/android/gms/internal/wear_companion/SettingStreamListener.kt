package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.DataEvent
import com.google.android.libraries.wear.protogen.SettingSpec
import com.google.android.libraries.wear.protogen.manager.SettingResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Keeps one observed setting's stream in step with the data layer: each change of a data item under
 * the setting's path on any node reads the setting again and publishes the result.
 */
class SettingStreamListener(
    private val repository: SettingRepository,
    private val setting: SettingSpec<*>,
    private val path: String,
    private val stream: LatestValueStore<SettingResult<Any?>>,
    private val registerableDataClient: RegisterableDataClient,
    private val scope: CoroutineScope,
) : DataEventListener() {

    override fun onDataChanged(dataEvent: DataEvent) {
        scope.launch { stream.setValue(repository.readSettingValue(setting, path)) }
    }

    fun register() {
        registerableDataClient.addDataListener("*", path, this)
    }

    fun unregister() {
        registerableDataClient.removeDataListener("*", path, this)
    }
}
