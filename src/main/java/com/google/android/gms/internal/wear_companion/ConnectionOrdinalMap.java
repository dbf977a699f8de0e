/*
 * Maps each protobuf MethodToInvoke constant to a case number from 1 to 7, stored at the
 * constant's ordinal, so a switch can branch on it. Each entry is set in its own try block. If a
 * constant is missing at run time, NoSuchFieldError leaves only that slot at 0 instead of failing
 * class initialization. A slot left at 0 matches none of the case numbers.
 */
package com.google.android.gms.internal.wear_companion;

final class ConnectionOrdinalMap {
    /**
     * Sized to the enum's constant count, so every ordinal has a slot. Slots never assigned stay
     * 0.
     */
    static final int[] methodOrdinals = new int[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.values().length];

    static {
        try {
            // Adding one and then subtracting one gives the ordinal back. For example, ordinal 3
            // gives value 4 and index 3.
            int value = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal() + 1;
            int index = value - 1;
            if (value == 0) {
                throw null;
            }
            methodOrdinals[index] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            int value = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.NEW_BUILDER.ordinal() + 1;
            int index = value - 1;
            if (value == 0) {
                throw null;
            }
            methodOrdinals[index] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            int value = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO.ordinal() + 1;
            int index = value - 1;
            if (value == 0) {
                throw null;
            }
            methodOrdinals[index] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            int value = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal() + 1;
            int index = value - 1;
            if (value == 0) {
                throw null;
            }
            methodOrdinals[index] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            int value = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.GET_PARSER.ordinal() + 1;
            int index = value - 1;
            if (value == 0) {
                throw null;
            }
            methodOrdinals[index] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            int value = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal() + 1;
            int index = value - 1;
            if (value == 0) {
                throw null;
            }
            methodOrdinals[index] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            int value = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal() + 1;
            int index = value - 1;
            if (value == 0) {
                throw null;
            }
            methodOrdinals[index] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
