/*
 * Bundles a source and a destination socket address into one value-compared key.
 */
package com.google.android.gms.internal.wear_companion

import java.net.InetSocketAddress

data class AddressPair(val srcAddress: InetSocketAddress, val dstAddress: InetSocketAddress)
