/*
 * Derives a log tag once at class load by truncating and validating the same name that
 * PermissionSyncListenerTag uses.
 */
package com.google.android.gms.internal.wear_companion;

public final class PermissionSyncTag {
    private static final String tag;

    static {
        String truncateTag = LogTagUtilsKt.truncateTag("PermissionSyncListener");
        TagValidator.validateTag(truncateTag);
        tag = truncateTag;
    }

    public static final String getTag() {
        return tag;
    }
}
