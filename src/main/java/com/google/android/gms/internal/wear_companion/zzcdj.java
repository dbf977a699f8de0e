/*
 * Fills, once when the class loads, an array that turns a MethodToInvoke ordinal into the case
 * number zzcdl.dynamicMethod switches on: 1 new message, 2 new builder, 3 message info, 4 default
 * instance, 5 parser, 6 and 7 memoized initialization.
 */
package com.google.android.gms.internal.wear_companion;

// Maps each com.google.protobuf.GeneratedMessageLite.MethodToInvoke constant to its case in zzcdl.zzaj.
final class zzcdj {
    /**
     * One slot per constant; a slot never filled stays 0, which dynamicMethod sends to its default
     * branch and an UnsupportedOperationException.
     */
    static final int[] zza = new int[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.values().length];

    static {
        // Each mapping has its own try, so a NoSuchFieldError for an absent constant leaves only
        // that slot at 0 instead of failing class initialization.
        try {
            // Adding 1 and then indexing value - 1 puts the case at the constant's own ordinal,
            // e.g. ordinal 2 gives value 3 and slot 2.
            int value = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal() + 1;
            if (value == 0) {
                throw null;
            }
            zza[value - 1] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            int value = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.NEW_BUILDER.ordinal() + 1;
            if (value == 0) {
                throw null;
            }
            zza[value - 1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            int value = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO.ordinal() + 1;
            if (value == 0) {
                throw null;
            }
            zza[value - 1] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            int value = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal() + 1;
            if (value == 0) {
                throw null;
            }
            zza[value - 1] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            int value = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.GET_PARSER.ordinal() + 1;
            if (value == 0) {
                throw null;
            }
            zza[value - 1] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            int value = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal() + 1;
            if (value == 0) {
                throw null;
            }
            zza[value - 1] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            int value = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal() + 1;
            if (value == 0) {
                throw null;
            }
            zza[value - 1] = 7;
        } catch (NoSuchFieldError ignored) {}
    }
}
