package com.google.android.gms.internal.wear_companion

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Invoke [TaggedLogger.createLogger] to create a new logger.
 */
public class TaggedLogger(tag: String, var prefix: String) {
  /**
   * Truncated before validation; withPrefix reuses this already-truncated tag.
   */
  private val tag: String = LogFlags.truncateTag(tag).also(TagValidator::validateTag)
  /**
   * Formats timestamps in the JVM default time zone.
   */
  private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
  lateinit var dumpLogger: DumpLogger
  lateinit var clock: Clock

  /**
   * Must run before any logging, because dumpLogger and clock are lateinit. If no injector is
   * registered, IllegalArgumentException is thrown.
   */
  init {
    // Injects this logger's dependencies
    ServiceRegistry.ensureInitialized()
    (ServiceRegistry.injectorHolder.getMap()[TaggedLogger::class.java]
      ?.get() as ValueSink<TaggedLogger>?)
      ?.accept(this) ?: throw IllegalArgumentException("Invalid type")
  }

  /**
   * Produces "<timestamp> <level code> <tag>: <message>" using the injected clock.
   */
  private fun formatLine(s: String, level: LogLevel): String {
    return StringBuilder()
      .append(dateFormat.format(Date(clock.now().toEpochMilli())))
      .append(" ")
      .append(level.code)
      .append(" ")
      .append(tag)
      .append(": ")
      .append(s)
      .toString()
  }

  private fun buildMessage(msgGen: () -> Any?): String {
    // A space always follows the prefix, so an empty prefix and "hi" give " hi".
    return "$prefix ${msgGen()}"
  }

  /**
   * Creates a new logger with a prefix of your choice
   */
  fun withPrefix(prefix: String): TaggedLogger {
    // The new logger runs injection again and keeps this logger's tag.
    return TaggedLogger(tag, prefix)
  }

  /**
   * Writes a debug log message to logcat, if enabled for the tag, and to the dump logger.
   */
  fun debug(msgGen: () -> Any?) {
    val strippedPrefixMsg = buildMessage(msgGen)
    if (Log.isLoggable(tag, Log.DEBUG)) {
      // Long messages are logged in chunks that fit the tag's log line length.
      strippedPrefixMsg.chunked(4064 - tag.length).forEach {
        Log.d(tag, it)
      }
    }
    // The dump logger always gets the whole message, whether or not logcat accepted it.
    dumpLogger.log(formatLine(strippedPrefixMsg, LogLevel.DEBUG))
  }

  /**
   * Writes a debug log message to logcat and to the dump logger.
   *
   * The message goes to logcat if the tag is loggable at debug level when
   * [LogFlags.isUserBuild] is true, and at info level otherwise.
   */
  fun debugOrVerbose(msgGen: () -> Any?) {
    val strippedPrefixMsg = buildMessage(msgGen)
    // Whichever level is checked, the message goes out through Log.d and is dumped as DEBUG.
    val logLevel = if (LogFlags.isUserBuild()) {
      Log.DEBUG
    } else {
      Log.INFO
    }
    if (Log.isLoggable(tag, logLevel)) {
      strippedPrefixMsg.chunked(4064 - tag.length).forEach {
        Log.d(tag, it)
      }
    }
    dumpLogger.log(formatLine(strippedPrefixMsg, LogLevel.DEBUG))
  }

  /**
   * Writes an error log message to logcat, if enabled for the tag, and to the dump logger.
   */
  fun error(msgGen: () -> Any?) {
    val strippedPrefixMsg = buildMessage(msgGen)
    if (Log.isLoggable(tag, Log.ERROR)) {
      strippedPrefixMsg.chunked(4064 - tag.length).forEach {
        Log.e(tag, it)
      }
    }
    dumpLogger.log(formatLine(strippedPrefixMsg, LogLevel.ERROR))
  }

  /**
   * Writes an error log message with the given throwable to logcat, if enabled for the tag, and
   * the message and the throwable's message to the dump logger.
   */
  fun errorWithThrowable(thr: Throwable, msgGen: () -> Any?) {
    val strippedPrefixMsg = buildMessage(msgGen)
    if (Log.isLoggable(tag, Log.ERROR)) {
      strippedPrefixMsg.chunked(4064 - tag.length).forEach {
        // The throwable is attached to every chunk.
        Log.e(tag, it, thr)
      }
    }
    dumpLogger.log(formatLine(strippedPrefixMsg, LogLevel.ERROR))
    // Only the throwable's message is dumped, without a stack trace or timestamp.
    dumpLogger.log("Error throwable message: ${thr.message}")
  }

  /**
   * Writes an information log message to logcat, if enabled for the tag, and to the dump logger.
   */
  fun info(msgGen: () -> Any?) {
    val strippedPrefixMsg = buildMessage(msgGen)
    if (Log.isLoggable(tag, Log.INFO)) {
      strippedPrefixMsg.chunked(4064 - tag.length).forEach {
        Log.i(tag, it)
      }
    }
    dumpLogger.log(formatLine(strippedPrefixMsg, LogLevel.INFO))
  }

  /**
   * Writes a warning log message to logcat, if enabled for the tag, and to the dump logger.
   */
  fun warn(msgGen: () -> Any?) {
    val strippedPrefixMsg = buildMessage(msgGen)
    if (Log.isLoggable(tag, Log.WARN)) {
      strippedPrefixMsg.chunked(4064 - tag.length).forEach {
        Log.w(tag, it)
      }
    }
    dumpLogger.log(formatLine(strippedPrefixMsg, LogLevel.WARN))
  }

  /**
   * Writes a warning log message with the given throwable to logcat, if enabled for the tag, and
   * the message and the throwable's message to the dump logger.
   */
  fun warnWithThrowable(thr: Throwable, msgGen: () -> Any?) {
    val strippedPrefixMsg = buildMessage(msgGen)
    if (Log.isLoggable(tag, Log.WARN)) {
      strippedPrefixMsg.chunked(4064 - tag.length).forEach { msg ->
        Log.w(tag, msg, thr)
      }
    }
    dumpLogger.log(formatLine(strippedPrefixMsg, LogLevel.WARN))
    dumpLogger.log("Warning throwable message: ${thr.message}")
  }

  public companion object LoggerFactory {
    /**
     * Creates a new logger instance with the given tag and no prefix.
     *
     * @param tag The logging tag used to identify the log output.
     * @return The logger instance.
     */
    fun createLogger(tag: String) = TaggedLogger(tag, "")
  }
}
