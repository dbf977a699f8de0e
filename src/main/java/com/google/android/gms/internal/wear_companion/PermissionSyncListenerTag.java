/*
 * Derives a log tag once at class load by truncating and validating a fixed name.
 * PermissionSyncTag starts from the same name.
 */
package com.google.android.gms.internal.wear_companion;

public final class PermissionSyncListenerTag {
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
