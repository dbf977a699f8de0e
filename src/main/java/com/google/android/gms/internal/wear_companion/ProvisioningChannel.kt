package com.google.android.gms.internal.wear_companion

import io.grpc.ManagedChannel

/** The gRPC channel to a carrier app's provisioning service. */
typealias ProvisioningChannel = ManagedChannel

/** Closes the channel; a call still in flight is cancelled. */
fun ProvisioningChannel.disconnect() {
  shutdownNow()
}
