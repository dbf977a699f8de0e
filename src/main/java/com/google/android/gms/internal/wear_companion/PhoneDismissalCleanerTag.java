/*
 * Fixes a truncated, validated log tag during class initialisation and returns it from getTag.
 */
package com.google.android.gms.internal.wear_companion;

public final class PhoneDismissalCleanerTag {
    private static final String tag;

    static {
        String name = LogTagUtilsKt.truncateTag("PhoneDismissalCleaner");
        TagValidator.validateTag(name);
        tag = name;
    }

    public static final String getTag() {
        return tag;
    }
}
