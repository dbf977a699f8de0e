package app.call;

import com.google.android.gms.internal.wear_companion.zzatx;
import com.google.android.gms.internal.wear_companion.zzauc;

/** Constant object CallControllerTag. */
public final class CallControllerTag {
  /**
   * Set once during class initialization and never reassigned, so every getTag call returns the
   * same string.
   */
  private static final String tag;

  static {
    String truncatedTag = zzatx.zza("IncomingCallSvcCntrlr");
    zzauc.zza(truncatedTag);
    tag = truncatedTag;
  }

  public static final String getTag() {
    return tag;
  }
}
