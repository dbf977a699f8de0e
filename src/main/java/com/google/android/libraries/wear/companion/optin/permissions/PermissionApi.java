package com.google.android.libraries.wear.companion.optin.permissions;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Reports grant state for the fixed set of PermissionType values only.
 */
public interface PermissionApi {
    /**
     * Represents the permission types that we can query the current grant state of.
     */
    enum PermissionType {
        BLUETOOTH,
        CALENDAR,
        CONTACTS,
        LOCATION,
        PHONE,
        SMS;

        /**
         * Built once from values(), so it keeps declaration order.
         */
        private static final EnumEntries<PermissionType> entries = EnumEntriesKt.enumEntries(values());

        /**
         * Returns the same instance on every call.
         */
        public static EnumEntries<PermissionType> getEntries() {
            return entries;
        }
    }

    /**
     * Returns whether the provided permission is currently granted.
     */
    public boolean isPermissionGranted(PermissionType permission);
}
