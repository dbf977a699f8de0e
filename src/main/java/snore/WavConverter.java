/*
 * Turns a raw PCM file into a playable WAV file: it writes a fixed 44-byte little-endian header
 * for the class's sample format, then copies the PCM bytes after it unchanged.
 */
package snore;

import com.torsazo.android.common.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Wraps the recorder's raw PCM (16 kHz, mono, 16-bit) in a WAV header. */
public class WavConverter {

    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNELS = 1;
    private static final int BITS = 16;

    /** Writes wavPath from pcmPath, then deletes the PCM file if asked; false when it fails. */
    public boolean pcmToWav(String pcmPath, String wavPath, boolean deletePcm) {
        File pcm = new File(pcmPath);
        long dataSize = pcm.length();
        try (InputStream in = new FileInputStream(pcm); OutputStream out = new FileOutputStream(wavPath)) {
            // 16000 samples a second times 1 channel times 2 bytes gives 32000 bytes a second, the
            // rate AudioUtils.getDuration divides by.
            int byteRate = SAMPLE_RATE * CHANNELS * BITS / 8;
            ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
            // The RIFF size counts the 36 remaining header bytes plus the data, so one minute of
            // PCM (1,920,000 bytes) gives 1,920,036.
            header.put("RIFF".getBytes()).putInt((int) (dataSize + 36)).put("WAVE".getBytes());
            header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) CHANNELS);
            header.putInt(SAMPLE_RATE).putInt(byteRate).putShort((short) (CHANNELS * BITS / 8)).putShort((short) BITS);
            header.put("data".getBytes()).putInt((int) dataSize);
            out.write(header.array());
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Logger.e("WavConverter", "pcmToWav: " + e);
            return false;
        }
        // Reached only after a full copy, so a failed conversion leaves the PCM file in place.
        if (deletePcm) {
            pcm.delete();
        }
        return true;
    }
}
