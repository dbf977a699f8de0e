/*
 * Builds a lookup table, filled once when the class loads, that maps each protobuf MethodToInvoke
 * constant to a case number; the class holds only static state.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Tag of the generated builders' constructors, and the case (1..7) each protobuf method takes in
 * their messages' dynamicMethod switch.
 */
final class BuilderTag {
    /**
     * Sized by the enum's own count, so every constant has a slot; a constant not assigned below
     * keeps 0.
     */
    static final int[] methodSwitchMap = new int[GeneratedMessageLite.MethodToInvoke.values().length];

    static {
        // Slots are indexed by ordinal, so the numbers follow this listing rather than the enum's
        // declaration order; for example, NEW_BUILDER reads 2 wherever it sits in the enum.
        methodSwitchMap[GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        methodSwitchMap[GeneratedMessageLite.MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
        methodSwitchMap[GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
        methodSwitchMap[GeneratedMessageLite.MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        methodSwitchMap[GeneratedMessageLite.MethodToInvoke.GET_PARSER.ordinal()] = 5;
        methodSwitchMap[GeneratedMessageLite.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        methodSwitchMap[GeneratedMessageLite.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
    }

    /**
     * Private and empty, so the table is reached only statically.
     */
    private BuilderTag() {
    }
}
