/*
 * Keeps one appending writer on a log file behind synchronized methods: initialize opens it, log
 * writes time-stamped lines, flush pushes buffered text out, and close flushes and drops it. The
 * protected constructor lets subclasses log to a different file name, while getInstance serves the
 * detection log.
 */
package snore;

import android.app.Application;

import app.sleepdata.Sleep;

import com.torsazo.android.common.utils.CommonUtils;
import com.torsazo.android.common.utils.Logger;
import com.torsazo.android.common.utils.TimeUtils;
import com.torsazo.companion.sleep.music.network.model.SaveSnoreRequest;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * The snore detection log: timestamped lines appended to a file in the app's external files, open
 * between initialize and close. Lines logged while it is closed go to the system log only.
 */
public class LogFileUtils {

    private static LogFileUtils instance;

    private final String fileName;
    private Writer writer;

    protected LogFileUtils(String fileName) {
        this.fileName = fileName;
    }

    public static synchronized LogFileUtils getInstance() {
        if (instance == null) {
            instance = new LogFileUtils("snore_detect.log");
        }
        return instance;
    }

    private File getFile() {
        Application app = CommonUtils.getApplication();
        File dir = app.getExternalFilesDir("log");
        // Uses the external files "log" directory, or the internal files directory when external
        // storage is unavailable and getExternalFilesDir returns null.
        return new File(dir != null ? dir : app.getFilesDir(), fileName);
    }

    public synchronized void initialize() {
        // Calling again while the file is open keeps the existing writer.
        if (writer != null) {
            return;
        }
        try {
            File file = getFile();
            file.getParentFile().mkdirs();
            // Appends rather than truncates, so lines survive across sessions until clear; on
            // failure the writer stays null and log reaches Logger only.
            writer = new FileWriter(file, true);
        } catch (IOException e) {
            Logger.e("LogFileUtils", "initialize " + fileName + ": " + e);
        }
    }

    public synchronized boolean isEnabled() {
        return writer != null;
    }

    public synchronized void log(String message) {
        Logger.d("LogFileUtils", message);
        if (writer == null) {
            return;
        }
        try {
            // The writer buffers this text, so lines reach the file only on flush or close.
            writer.write(TimeUtils.formatTime(System.currentTimeMillis()) + " " + message + "\n");
        } catch (IOException e) {
            Logger.e("LogFileUtils", "log: " + e);
        }
    }

    public synchronized void flush() {
        try {
            if (writer != null) {
                writer.flush();
            }
        } catch (IOException e) {
            Logger.e("LogFileUtils", "flush: " + e);
        }
    }

    /** Empties the file. */
    public synchronized void clear() {
        // Closing first releases the file before deletion; reopening in append mode then starts an
        // empty file.
        close();
        getFile().delete();
        initialize();
    }

    public synchronized void close() {
        flush();
        try {
            if (writer != null) {
                writer.close();
            }
        } catch (IOException e) {
            Logger.e("LogFileUtils", "close: " + e);
        }
        // Cleared even when close fails, so later logging no longer uses the old writer.
        writer = null;
    }

    public void logSleepStart(long startTime) {
        log("sleep start " + TimeUtils.formatTime(startTime));
    }

    public void logSleepDelete(Sleep sleep) {
        log("sleep delete " + sleep);
    }

    public void logSaveRequest(SaveSnoreRequest request) {
        log("save request " + request);
    }
}
