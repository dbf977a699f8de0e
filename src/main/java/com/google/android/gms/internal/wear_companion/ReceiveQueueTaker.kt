package com.google.android.gms.internal.wear_companion

/**
 * Toma el siguiente mensaje de [WearNodeConnection.writeQueue], bloqueando hasta que haya uno.
 */
internal class ReceiveQueueTaker(private val owner: WearNodeConnection) : () -> ByteArray {
    override fun invoke(): ByteArray {
        // Waits on the calling thread until a message is queued.
        return owner.writeQueue.take()
    }
}
