/*
 * Computes its public tag once at class load by truncating and then validating the name.
 */
package com.google.android.gms.internal.wear_companion;

public final class MutedAppsModelTag {
    public static final String tag;

    static {
        String name = LogTagUtilsKt.truncateTag("MutedAppsModel");
        TagValidator.validateTag(name);
        tag = name;
    }

    public static final String getTag() {
        return tag;
    }
}
