/*
 * Seven step outcomes, each with a short wire name and a readable description; for example
 * RESULT_BACK has wire name "navigate_back" and description "state navigated back".
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum StepResult {
    RESULT_UNKNOWN("unknown", "state unknown"),
    RESULT_SUCCESS("success", "state successful"),
    RESULT_SKIPPED("skipped", "state skipped"),
    RESULT_FAILURE("failed", "state failed"),
    RESULT_BACK("navigate_back", "state navigated back"),
    RESULT_ABORT("abort", "state aborted"),
    RESULT_STOP("stop", "state stopped");

    private final String description;
    private final String wireName;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * The first argument is the wire name and the second the description, the reverse of the field
     * declaration order above.
     */
    StepResult(String str, String str2) {
        this.wireName = str;
        this.description = str2;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getWireName() {
        return this.wireName;
    }
}
