package snore;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** PCM and WAV helpers for the snore recorder. */
public final class AudioUtils {

    private AudioUtils() {
    }

    /** 16-bit samples of the bytes in the given order; an odd last byte is dropped. */
    public static short[] bytesToShorts(byte[] bytes, ByteOrder order) {
        short[] shorts = new short[bytes.length / 2];
        ByteBuffer.wrap(bytes).order(order).asShortBuffer().get(shorts);
        return shorts;
    }

    /** The length in ms of a WAV file, from its header's byte rate and data size; 0 if unreadable. */
    public static long getDuration(String wavPath) {
        try (RandomAccessFile file = new RandomAccessFile(wavPath, "r")) {
            byte[] header = new byte[44];
            if (file.read(header) < 44) {
                return 0;
            }
            ByteBuffer buffer = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
            int byteRate = buffer.getInt(28);
            long dataSize = buffer.getInt(40) & 0xffffffffL;
            return byteRate > 0 ? dataSize * 1000 / byteRate : 0;
        } catch (IOException e) {
            return 0;
        }
    }
}
