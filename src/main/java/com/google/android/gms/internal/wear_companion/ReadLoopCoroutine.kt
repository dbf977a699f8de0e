package com.google.android.gms.internal.wear_companion

import android.os.SystemClock
import android.util.Log
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Bucle de lectura Bluetooth del [owner].
 *
 * Lee el flujo [WearNodeConnection.bluetoothInputStream] en [WearNodeConnection.buffer] y entrega
 * los bytes a [WearNodeConnection.processMessage] mientras este consuma datos. Los bytes sin
 * consumir se mueven al inicio del búfer y se conservan para la siguiente lectura.
 *
 * El bucle termina cuando [scopeReadLoop] deja de estar activo o al llegar al final del flujo.
 * Si ocurre una excepción, se entrega a [WearNodeConnection.interruptConnection].
 *
 * @param owner La conexión cuyo flujo se lee.
 * @param scopeReadLoop El ámbito de la corrutina que ejecuta este bucle.
 */
internal class ReadLoopCoroutine(private val owner: WearNodeConnection, private val scopeReadLoop: CoroutineScope) {
    suspend fun run() {
        val logTag = owner.getLogTags()
        if (if (BuildConfig.isUserBuild) Log.isLoggable(logTag[0], Log.DEBUG) else Log.isLoggable(logTag[0], Log.INFO)) {
            // Space left per log line after both tags and the joining space: tags of 8 and 6
            // characters leave 4064 - 6 - 1 - 8 = 4049.
            val lineLength = 4064 - logTag[1].length - 1 - logTag[0].length
            sequenceOf("Bluetooth read loop started on " + Thread.currentThread().name).flatMap { lines: String ->
                lines.chunked(lineLength).asSequence()
            }.forEach { line: String ->
                Log.d(logTag[0], "${logTag[1]} $line")
            }
        }
        try {
            // Bytes que quedaron sin procesar de la lectura anterior, al inicio del búfer.
            val bytesKept = Ref.IntRef()
            while (scopeReadLoop.isActive) {
                val bytesRead: Int = InterruptibleIo.read(
                    owner.bluetoothInputStream,
                    EmptyCoroutineContext,
                    BufferReadTask(owner, bytesKept)
                )
                // A negative count means end of stream; returning here still runs the finally
                // block.
                if (bytesRead < 0) {
                    val endTag = owner.getLogTags()
                    if (if (BuildConfig.isUserBuild) Log.isLoggable(endTag[0], Log.DEBUG) else Log.isLoggable(endTag[0], Log.INFO)) {
                        val lineLength = 4064 - endTag[1].length - 1 - endTag[0].length
                        sequenceOf("Reached end of stream. Finishing.").flatMap { lines: String ->
                            lines.chunked(lineLength).asSequence()
                        }.forEach { line: String ->
                            Log.d(endTag[0], "${endTag[1]} $line")
                        }
                    }
                    return
                }
                // Kept bytes sit ahead of the new ones, so both count as pending data.
                var totalBytesRead = bytesRead + bytesKept.element
                var bytesProcessed: Int
                var readOffset = 0
                while (true) {
                    // A result of zero or less means no complete message is left, so the remainder
                    // waits for more bytes.
                    bytesProcessed = owner.processMessage(owner.buffer, readOffset, totalBytesRead)
                    if (bytesProcessed <= 0) {
                        break
                    }
                    // After a consumed message, ACCEPTING_HANDSHAKE becomes PASSED; any other
                    // state is left as it is.
                    while (!owner.state.compareAndSet(HandshakeState.ACCEPTING_HANDSHAKE, HandshakeState.PASSED) &&
                        owner.state.get() == HandshakeState.ACCEPTING_HANDSHAKE
                    ) {
                    }
                    readOffset += bytesProcessed
                    totalBytesRead -= bytesProcessed
                    owner.stats.bluetoothReceived().record(SystemClock.elapsedRealtime(), bytesProcessed)
                }
                // Moves the unconsumed tail to the front: with 100 bytes and 60 consumed, 40 bytes
                // move to index 0.
                System.arraycopy(owner.buffer, readOffset, owner.buffer, 0, totalBytesRead)
                bytesKept.element = totalBytesRead
            }
        } catch (e: Exception) {
            // Cancellation exceptions are caught here too, so a cancelled loop also reaches
            // interruptConnection.
            owner.interruptConnection(e)
        } finally {
            val tag = owner.getLogTags()
            val logPriority = if (BuildConfig.isUserBuild) Log.DEBUG else Log.INFO
            if (Log.isLoggable(tag[0], logPriority)) {
                val lineLength = 4064 - tag[1].length - 1 - tag[0].length
                sequenceOf("Bluetooth read loop ended on " + Thread.currentThread().name).flatMap { lines: String ->
                    lines.chunked(lineLength).asSequence()
                }.forEach { line: String ->
                    Log.d(tag[0], "${tag[1]} $line")
                }
            }
        }
    }
}
