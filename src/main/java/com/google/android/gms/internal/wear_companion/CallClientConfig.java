/*
 * Fixes two call client constants at class load: its validated log tag and a timeout of thirty
 * minutes.
 */
package com.google.android.gms.internal.wear_companion;

public final class CallClientConfig {
    public static final String tag;
    public static final long timeout;

    static {
        String s = LogFlags.truncateTag("CallClient");
        TagValidator.validateTag(s);
        tag = s;
        // Thirty minutes in milliseconds (Duration's inWholeMilliseconds has no Java name).
        timeout = java.util.concurrent.TimeUnit.MINUTES.toMillis(30);
    }

    /**
     * Returns 1,800,000, since 30 × 60 × 1000 ms.
     */
    public static final long getTimeout() {
        return timeout;
    }

    public static final String getTag() {
        return tag;
    }
}
