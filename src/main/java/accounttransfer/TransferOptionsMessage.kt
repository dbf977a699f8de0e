package accounttransfer

import com.google.protobuf.CodedInputStream
import com.google.protobuf.InvalidProtocolBufferException

/**
 * The options a watch sends with its request to start an accounts transfer: a message whose field 1
 * holds the transfer options, whose field 1 says whether supervised accounts are offered (field
 * numbers chosen here). Other fields are skipped.
 */
class TransferOptionsMessage private constructor(val transferOptions: TransferOptions?) {
    companion object {
        /** The message in [bytes], or null if they do not parse. */
        fun parse(bytes: ByteArray): TransferOptionsMessage? =
            try {
                var options: TransferOptions? = null
                forEachField(CodedInputStream.newInstance(bytes)) { input, tag ->
                    if (tag == 10) {
                        var supervised = false
                        forEachField(CodedInputStream.newInstance(input.readByteArray())) { inner, innerTag ->
                            if (innerTag == 8) supervised = inner.readBool() else inner.skipField(innerTag)
                        }
                        options = TransferOptions(supervised)
                    } else {
                        input.skipField(tag)
                    }
                }
                TransferOptionsMessage(options)
            } catch (e: InvalidProtocolBufferException) {
                null
            }

        private inline fun forEachField(input: CodedInputStream, field: (CodedInputStream, Int) -> Unit) {
            while (true) {
                val tag = input.readTag()
                if (tag == 0) return
                field(input, tag)
            }
        }
    }
}
