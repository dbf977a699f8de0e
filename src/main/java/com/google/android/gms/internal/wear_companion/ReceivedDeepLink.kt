package com.google.android.gms.internal.wear_companion

/** Representation of received activation info and account info received from wear. */
data class ReceivedDeepLink(
    /** Node id of the source wear device. */
    val sourceNodeId: String,
    /** Activation info received from wear. */
    val activationInfo: ByteArray?,

    /** Account information received from the peer device. */
    val accountInfo: ByteArray?,
)
