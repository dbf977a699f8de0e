/*
 * Computes a log tag once, at class initialization, by passing a fixed name through
 * LogFlags.truncateTag and then TagValidator.validateTag; getTag returns it.
 */
package app.call;

import com.google.android.gms.internal.wear_companion.LogFlags;
import com.google.android.gms.internal.wear_companion.TagValidator;

/** Constant object CallControllerTag. */
public final class CallControllerTag {
  private static final String tag;

  static {
    String truncatedTag = LogFlags.truncateTag("IncomingCallSvcCntrlr");
    TagValidator.validateTag(truncatedTag);
    tag = truncatedTag;
  }

  public static final String getTag() {
    return tag;
  }
}
