package transport

import com.google.android.libraries.wear.companion.accounts.internal.TransportStatus
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.channels.ReceiveChannel

/** What reading a transfer stream gives, in order: the bytes of each read, then how the stream ended. */
sealed class InputStreamPacket

class DataPacket(val data: ByteArray) : InputStreamPacket()

class StatusPacket(val error: TransportStatus) : InputStreamPacket()

/** Reads a stream into a channel of packets (StreamReaderImpl). */
interface StreamReader {
    fun read(stream: InputStream): ReceiveChannel<InputStreamPacket>
}

/** How writing bytes to a transfer stream went. */
sealed class WriteResult

object WriteSuccess : WriteResult()

class WriteFailure(val error: TransportStatus) : WriteResult()

/** Writes bytes to a transfer stream (StreamWriter). */
interface StreamWriter {
    suspend fun write(bytes: ByteArray, stream: OutputStream): WriteResult
}
