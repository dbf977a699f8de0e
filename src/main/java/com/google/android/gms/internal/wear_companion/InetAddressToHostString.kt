/*
 * Function object that maps an InetAddress to its hostAddress text.
 */
package com.google.android.gms.internal.wear_companion

import java.net.InetAddress

internal object InetAddressToHostString : (InetAddress) -> String {
    override fun invoke(address: InetAddress): String = address.hostAddress
}
