/*
 * Process-wide holder for the logging switch and the log parameters. Callers must pass parameters
 * through setLoggerParams before asking for the log path.
 */
package app.util;

import android.content.Context;

import java.io.File;

import logging.LogParams;

public class LoggerManager {
    private static LoggerManager instance;

    private boolean loggingEnabled;
    private LogParams loggerParams;

    public static LoggerManager getInstance() {
        if (instance == null) {
            synchronized (LoggerManager.class) {
                if (instance == null) {
                    instance = new LoggerManager();
                }
            }
        }
        return instance;
    }

    private LoggerManager() {
    }

    /**
     * Returns null until parameters are set.
     */
    public LogParams.LogConfig getLogConfig() {
        if (loggerParams != null) return loggerParams.getConfig();
        return null;
    }

    /**
     * A "log" folder under the app's external files directory; Android returns null when shared
     * storage is unavailable.
     */
    public File getLogDirectory(Context context) {
        return context.getExternalFilesDir("log");
    }

    public String getLogPath() {
        if (loggerParams == null) {
            // Fails fast rather than returning a path before setup.
            throw new IllegalArgumentException("please init param first");
        }
        return loggerParams.getLogPath();
    }

    public void setLoggerParams(LogParams params) {
        loggerParams = params;
    }

    public boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    public void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }
}
