package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.DataMap

/**
 * One app's bridge settings in the watch's "/bridge_mode/bridge_mode/<package>" data item: the
 * dynamic (runtime) and static (manifest) bridge modes, each an index of [BridgeMode] (names chosen
 * in this build: "bridge_mode_dynamic", "bridge_mode_static"). A missing mode reads as the first.
 */
class BridgeModeSettings private constructor(private val dynamic: Int?, private val static: Int?) {
  fun hasDynamic() = dynamic != null

  fun hasStatic() = static != null

  fun dynamicMode(): BridgeMode? = BridgeMode.values().getOrNull(dynamic ?: 0)

  fun staticMode(): BridgeMode? = BridgeMode.values().getOrNull(static ?: 0)

  class Builder internal constructor() {
    private var map = DataMap()

    fun setDataMap(dataMap: DataMap) {
      map = dataMap
    }

    fun build() = BridgeModeSettings(map.modeOrNull("bridge_mode_dynamic"), map.modeOrNull("bridge_mode_static"))

    private fun DataMap.modeOrNull(key: String) = if (containsKey(key)) getInt(key) else null
  }

  companion object {
    @JvmStatic fun builder() = Builder()
  }
}
