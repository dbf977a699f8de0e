/*
 * Every public method here is a thin alias that passes a fixed priority to print. The varargs
 * overloads hand their args through for formatting. The Throwable overloads pass null args, so
 * their message is never formatted. A literal '%' survives in those messages, and also in any
 * varargs call made with no args.
 */
package com.torsazo.android.common.utils;

import android.util.Log;

import java.util.IllegalFormatException;

/**
 * The app's log front end: every call goes to android.util.Log under the caller's tag. The
 * methods taking args format the message with String.format ("%s", "%b"); a trailing Throwable
 * among the args is logged with its stack trace.
 */
public final class Logger {

    private Logger() {
    }

    /**
     * The single-letter and spelled-out names share a priority and behave identically. This holds
     * for the "Format", "f" and "log" variants too.
     */
    public static void v(String tag, String msg, Object... args) {
        print(Log.VERBOSE, tag, null, msg, args);
    }

    public static void verbose(String tag, String msg, Object... args) {
        print(Log.VERBOSE, tag, null, msg, args);
    }

    public static void d(String tag, String msg, Object... args) {
        print(Log.DEBUG, tag, null, msg, args);
    }

    public static void debug(String tag, String msg, Object... args) {
        print(Log.DEBUG, tag, null, msg, args);
    }

    public static void dFormat(String tag, String format, Object... args) {
        print(Log.DEBUG, tag, null, format, args);
    }

    public static void debugFormat(String tag, String format, Object... args) {
        print(Log.DEBUG, tag, null, format, args);
    }

    public static void debugf(String tag, String format, Object... args) {
        print(Log.DEBUG, tag, null, format, args);
    }

    public static void logD(String tag, String msg, Object... args) {
        print(Log.DEBUG, tag, null, msg, args);
    }

    public static void log(String tag, String msg, Object... args) {
        print(Log.DEBUG, tag, null, msg, args);
    }

    public static void logf(String tag, String format, Object... args) {
        print(Log.DEBUG, tag, null, format, args);
    }

    public static void logFormat(String tag, String format, Object... args) {
        print(Log.DEBUG, tag, null, format, args);
    }

    public static void logFormatted(String tag, String format, Object... args) {
        print(Log.DEBUG, tag, null, format, args);
    }

    public static void format(String tag, String format, Object... args) {
        print(Log.DEBUG, tag, null, format, args);
    }

    public static void i(String tag, String msg, Object... args) {
        print(Log.INFO, tag, null, msg, args);
    }

    public static void info(String tag, String msg, Object... args) {
        print(Log.INFO, tag, null, msg, args);
    }

    public static void infof(String tag, String format, Object... args) {
        print(Log.INFO, tag, null, format, args);
    }

    public static void infoFormat(String tag, String format, Object... args) {
        print(Log.INFO, tag, null, format, args);
    }

    public static void w(String tag, String msg, Object... args) {
        print(Log.WARN, tag, null, msg, args);
    }

    /**
     * Java picks this overload over the varargs one whenever the second argument is a Throwable.
     */
    public static void w(String tag, Throwable t, String msg) {
        print(Log.WARN, tag, t, msg, null);
    }

    public static void warn(String tag, String msg, Object... args) {
        print(Log.WARN, tag, null, msg, args);
    }

    public static void warn(String tag, Throwable t, String msg) {
        print(Log.WARN, tag, t, msg, null);
    }

    public static void e(String tag, String msg, Object... args) {
        print(Log.ERROR, tag, null, msg, args);
    }

    public static void e(String tag, Throwable t, String msg) {
        print(Log.ERROR, tag, t, msg, null);
    }

    public static void error(String tag, String msg, Object... args) {
        print(Log.ERROR, tag, null, msg, args);
    }

    public static void error(String tag, Throwable t, String msg) {
        print(Log.ERROR, tag, t, msg, null);
    }

    public static void errorFormat(String tag, String format, Object... args) {
        print(Log.ERROR, tag, null, format, args);
    }

    public static void logError(String tag, String msg, Object... args) {
        print(Log.ERROR, tag, null, msg, args);
    }

    public static void logException(String tag, Throwable t, String msg) {
        print(Log.ERROR, tag, t, msg, null);
    }

    /**
     * Formatting happens only when args is non-empty. A null msg becomes the text "null".
     */
    private static void print(int priority, String tag, Throwable t, String msg, Object[] args) {
        String text = String.valueOf(msg);
        if (args != null && args.length > 0) {
            // An explicit Throwable always wins. The trailing one stays in args, so a "%s" can
            // still print it. For example, e(tag, "failed %s", ex) logs "failed " plus
            // ex.toString(), followed by the stack trace.
            if (t == null && args[args.length - 1] instanceof Throwable) {
                t = (Throwable) args[args.length - 1];
            }
            try {
                // Extra args are ignored by String.format. A bad or missing specifier throws
                // instead. For example, "%d" with "x" falls back to "%d x".
                text = String.format(text, args);
            } catch (IllegalFormatException e) {
                // A message that is not a valid format is logged as it is, followed by its args.
                StringBuilder sb = new StringBuilder(text);
                for (Object arg : args) {
                    sb.append(' ').append(arg);
                }
                text = sb.toString();
            }
        }
        if (t != null) {
            // The stack trace goes on the lines after the message, all in one log entry.
            text = text + '\n' + Log.getStackTraceString(t);
        }
        // A null tag is logged under "Logger".
        Log.println(priority, tag == null ? "Logger" : tag, text);
    }
}
