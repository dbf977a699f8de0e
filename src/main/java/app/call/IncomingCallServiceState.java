/*
 * Holds two pieces of static state shared across the process: a log tag fixed at class
 * initialization and a mutable enabled flag.
 */
package app.call;

import com.google.android.gms.internal.wear_companion.LogFlags;
import com.google.android.gms.internal.wear_companion.TagValidator;

/** Holds the incoming call service tag and its enabled flag. */
public final class IncomingCallServiceState {
  private static final String tag;

  static {
    String truncatedTag = LogFlags.truncateTag("IncomingCallService");
    TagValidator.validateTag(truncatedTag);
    tag = truncatedTag;
  }

  /**
   * One value shared by all callers of setEnabled and isEnabled; it is false until setEnabled is
   * first called.
   */
  private static boolean enabled;

  public static final String getTag() {
    return tag;
  }

  public static final void setEnabled(boolean enabled) {
    IncomingCallServiceState.enabled = enabled;
  }

  public static final boolean isEnabled() {
    return enabled;
  }
}
