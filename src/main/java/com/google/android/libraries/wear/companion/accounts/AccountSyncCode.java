/*
 * Pairs each account sync outcome with a fixed integer code and a readable message. The
 * constructor sets both once, and the getters expose them. SUCCESS is 0 and the three failures are
 * 11000 to 11002, so a zero code alone marks success.
 */
package com.google.android.libraries.wear.companion.accounts;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AccountSyncCode {
    SUCCESS(0, "Account sync successful"),
    ABORTED_BY_COMPANION(11000, "Account sync aborted by companion"),
    WATCH_COMMUNICATION_ERROR(11001, "Error during communication with watch"),
    SMARTDEVICE_COMMUNICATION_ERROR(11002, "Error during communication with smartdevice");

    private static final EnumEntries<AccountSyncCode> entries = EnumEntriesKt.enumEntries(values());
    private final int code;
    private final String message;

    /**
     * Both fields are final, so each constant's code and message stay fixed after the class is
     * initialized.
     */
    AccountSyncCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }

    /** A failure of the transfer client's streams: whatever the stream status, a communication error with it. */
    public static AccountSyncCode fromStatus(com.google.android.libraries.wear.companion.accounts.internal.TransportStatus status) {
        return SMARTDEVICE_COMMUNICATION_ERROR;
    }
}
