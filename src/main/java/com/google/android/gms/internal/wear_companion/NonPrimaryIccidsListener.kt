package com.google.android.gms.internal.wear_companion

/**
 * Consumes [EsimModel.nonPrimaryIccidsEventChannelProvider] subscriptions, pushes each map into
 * [EsimModel.carrierMapState] and refreshes the supported flows stream.
 */
internal class NonPrimaryIccidsListener(private val model: EsimModel) {
  suspend operator fun invoke() {
    val channel = model.nonPrimaryIccidsEventChannelProvider.profileFlow
    try {
      for (value in channel) {
        // The state is set before the stream is updated, so the update sees the new map.
        model.carrierMapState.setValue(value)
        model.updateSupportedFlowsValueStream()
      }
    } finally {
      // Runs on normal end, failure or cancellation, so the subscription is always released.
      channel.cancel()
    }
  }
}
