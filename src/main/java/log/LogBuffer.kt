package log

import com.google.android.gms.internal.wear_companion.zzatv
import com.google.android.gms.internal.wear_companion.zzcbk

/**
 * Keeps the most recent [MAX_LINES] log lines for dumping.
 */
class LogBuffer : zzcbk {
    private val lines = ArrayDeque<String>()

    fun append(msg: String) {
        // Drop the oldest line first so the buffer never holds more than MAX_LINES.
        if (lines.size == MAX_LINES) {
            lines.removeFirst()
        }
        lines.addLast(msg)
    }

    override fun zza(writer: zzatv) {
        writer.println("Log dump")
        writer.zzb(writer.zza() + 1)
        try {
            for (line in lines) {
                writer.println(line)
            }
        } finally {
            // Undoes the increment made before the loop, even if printing a line throws.
            writer.zzb(writer.zza() - 1)
        }
    }

    companion object {
        private const val MAX_LINES = 200
    }
}
