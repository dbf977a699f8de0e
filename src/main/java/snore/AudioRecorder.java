/*
 * Runs the app's one microphone capture: startRecord opens and starts an AudioRecord, then a
 * thread passes fixed-size buffers to the callback until stopRecord clears the flag. Start, stop
 * and release are synchronized, and start releases any earlier recording first, so at most one
 * AudioRecord is open.
 */
package snore;

import android.annotation.SuppressLint;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.torsazo.android.common.utils.Logger;

/**
 * The microphone: one AudioRecord at a time, read on its own thread, each buffer handed to the
 * callback.
 */
public final class AudioRecorder {

    private static AudioRecorder instance;

    private AudioRecord audioRecord;
    private Thread readThread;
    /**
     * Volatile so the read thread sees stopRecord clear it without taking the lock.
     */
    private volatile boolean recording;

    public interface AudioCallback {
        void onError();

        /**
         * The same buffer is reused for every read, so a receiver must consume or copy the first
         * size bytes before it returns.
         */
        void onData(byte[] buffer, int size);
    }

    private AudioRecorder() {
    }

    public static synchronized AudioRecorder getInstance() {
        if (instance == null) {
            instance = new AudioRecorder();
        }
        return instance;
    }

    /**
     * Starts reading buffers of bufferSize bytes; returns false when the microphone can't be
     * opened (the callback hears onError).
     */
    @SuppressLint("MissingPermission")
    public synchronized boolean startRecord(int sampleRateInHz, int channelConfig, int audioFormat, int bufferSize, AudioCallback callback) {
        // Frees any earlier AudioRecord and its thread before opening a new one.
        release();
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRateInHz, channelConfig, audioFormat, bufferSize);
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IllegalStateException("AudioRecord not initialized");
            }
            audioRecord.startRecording();
        } catch (RuntimeException e) {
            Logger.e("AudioRecorder", "startRecord: " + e);
            release();
            callback.onError();
            return false;
        }
        recording = true;
        // The thread keeps its own reference because release sets the field to null.
        final AudioRecord record = audioRecord;
        readThread = new Thread(() -> {
            byte[] buffer = new byte[bufferSize];
            while (recording) {
                int size = record.read(buffer, 0, bufferSize);
                // A negative size is an AudioRecord error code: the callback hears onError on the
                // read thread and the loop ends, while zero-byte reads are skipped.
                if (size < 0) {
                    callback.onError();
                    break;
                }
                if (size > 0) {
                    callback.onData(buffer, size);
                }
            }
        }, "AudioRecorder");
        readThread.start();
        return true;
    }

    public synchronized void stopRecord() {
        recording = false;
        if (readThread != null) {
            try {
                // Waits at most one second for the loop to notice the cleared flag.
                readThread.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            readThread = null;
        }
        if (audioRecord != null && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.stop();
        }
    }

    public synchronized void release() {
        stopRecord();
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
    }
}
