/*
 * Holds one TaggedLogger, created once at class initialization from a fixed name and shared by
 * every getLogger caller.
 */
package app.setup;

import com.google.android.gms.internal.wear_companion.TaggedLogger;

/** Constant object SetupLog. */
public final class SetupLog {
  private static final TaggedLogger logger = TaggedLogger.LoggerFactory.createLogger("WearSetup");

  public static final TaggedLogger getLogger() {
    return logger;
  }
}
