package com.google.android.libraries.wear.companion.remoteevent;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Failure reasons, with RESPONSE_UNKNOWN covering anything the other constants do not name.
 */
public enum RemoteEventResponseFailureCode {
    /** The failure wasn't for any of the known reasons. */
    RESPONSE_UNKNOWN,
    /** Indicates that the remote event execution failed. */
    RESPONSE_FAILURE,
    /** Indicates that the payload size was too large. */
    RESPONSE_MAX_SIZE_EXCEEDED,
    /** Indicates that the target remote client was not reachable. */
    RESPONSE_REMOTE_NOT_REACHABLE,
    /** Indicates that the message we tried to send timed out. */
    RESPONSE_TIMEOUT,
    /** A {@link SecurityException} was thrown. */
    RESPONSE_SECURITY_EXCEPTION,
    /** Indicates that the remote event type was invalid. */
    RESPONSE_INVALID_REMOTE_EVENT_TYPE,
    /** An exception was thrown on the recipient end during execution. */
    RESPONSE_REMOTE_EXECUTION_EXCEPTION,
    /** Indicates that the remote event trigger limit was exceeded. */
    RESPONSE_MAX_REMOTE_EVENT_TRIGGERS_EXCEEDED,
    /** Indicates that the message was unable to be deserialized. */
    RESPONSE_DESERIALIZATION_EXCEPTION;

    /**
     * Built once from values(), so RESPONSE_UNKNOWN is always first.
     */
    private static final EnumEntries<RemoteEventResponseFailureCode> entries = EnumEntriesKt.enumEntries(values());

    /**
     * Returns the same instance on every call, ordered as declared.
     */
    public static EnumEntries<RemoteEventResponseFailureCode> getEntries() {
        return entries;
    }
}
