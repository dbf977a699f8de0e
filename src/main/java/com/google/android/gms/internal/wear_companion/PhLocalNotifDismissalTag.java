/*
 * Produces its public tag at class load through truncateTag and validateTag;
 * DismissalEvictionCache logs under it.
 */
package com.google.android.gms.internal.wear_companion;

public final class PhLocalNotifDismissalTag {
    public static final String tag;

    static {
        String name = LogTagUtilsKt.truncateTag("PhLocalNotifDismissal");
        TagValidator.validateTag(name);
        tag = name;
    }

    public static final String getTag() {
        return tag;
    }
}
