package com.google.android.gms.internal.wear_companion

import android.content.Context

/** Hands out the SHA-256 hashes of a package's signing certificate history. */
interface CertificateHistorySupplier {
    fun getCertificateHashes(context: Context, packageName: String): List<ByteArray>
}
