package app.setup;

import com.google.android.gms.internal.wear_companion.zzcbp;

/** Constant object SetupLog. */
public final class SetupLog {
  /**
   * Created once at class load; every caller shares this logger.
   */
  private static final zzcbp logger = zzcbp.zza.zza("WearSetup");

  public static final zzcbp getLogger() {
    return logger;
  }
}
