package converter

import java.io.IOException

/** Produces a data spec's value from its byte form (the data spec's from-bytes converter). */
fun interface BytesDecoder<T> {
    @Throws(IOException::class)
    fun parseFrom(bytes: ByteArray): T
}
