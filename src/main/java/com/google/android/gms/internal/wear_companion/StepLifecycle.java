/*
 * Two step lifecycle events, each with a present-tense wire name and a past-tense form; for
 * example FINISH gives "finish" and "finished".
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum StepLifecycle {
    START("start", "started"),
    FINISH("finish", "finished");

    private final String pastTense;
    private final String wireName;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * The first argument becomes the wire name, the second the past tense.
     */
    StepLifecycle(String str, String str2) {
        this.wireName = str;
        this.pastTense = str2;
    }

    public final String getPastTense() {
        return this.pastTense;
    }

    public final String getWireName() {
        return this.wireName;
    }
}
