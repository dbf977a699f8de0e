/*
 * Computes, once at class load, a truncated and validated log tag and the path prefix for
 * watch-face data.
 */
package com.google.android.gms.internal.wear_companion;

public final class WatchFacesCommunicatorNames {
    private static final String tag;
    private static final String pathPrefix;

    static {
        String truncated = LogTagUtilsKt.truncateTag("WatchFacesCommunicator");
        TagValidator.validateTag(truncated);
        tag = truncated;
        // Appending a slash means a path starts with this prefix only when it lies below the root
        // path.
        pathPrefix = WatchFacePaths.ROOT.getPath().concat("/");
    }

    public static final String getTag() {
        return tag;
    }

    public static final String getPathPrefix() {
        return pathPrefix;
    }
}
