package com.google.android.gms.internal.wear_companion

import android.util.Base64
import java.net.InetAddress

/** Encodes the [InetAddress] and returns as a Base64 encoded [String]. */
object DnsAddressEncoder : ((InetAddress) -> String) {
  override fun invoke(address: InetAddress): String {
    // Encodes the raw address bytes: 4 for IPv4 give 8 chars, 16 for IPv6 give 24; NO_WRAP avoids
    // line breaks.
    return Base64.encodeToString(address.address, Base64.NO_WRAP)
  }
}
