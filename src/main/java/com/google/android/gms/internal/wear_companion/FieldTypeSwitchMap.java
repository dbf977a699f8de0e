/*
 * Builds, at class load, a table from each protobuf lite MethodToInvoke ordinal to the case number
 * 1 to 7 that RejectReasonMessage.dynamicMethod switches on. Each constant is resolved in its own
 * try block, so a constant absent from the runtime protobuf library raises NoSuchFieldError, which
 * is caught, and its slot stays 0. A slot of 0 matches no case, so dynamicMethod takes its default
 * branch and throws UnsupportedOperationException.
 */
package com.google.android.gms.internal.wear_companion;

final class FieldTypeSwitchMap {
    // Maps each 1-based method constant to the case used in dynamicMethod switches.
    static final int[] methodCases = new int[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.values().length];

    static {
        try {
            // Adding one and then subtracting one gives back the plain zero-based ordinal as the
            // array index.
            int newMutableInstance = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal() + 1;
            int index = newMutableInstance - 1;
            if (newMutableInstance == 0) {
                throw null;
            }
            // Case 1 makes a new empty message.
            methodCases[index] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            int newBuilder = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.NEW_BUILDER.ordinal() + 1;
            int index = newBuilder - 1;
            if (newBuilder == 0) {
                throw null;
            }
            // Case 2 makes a builder.
            methodCases[index] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            int buildMessageInfo = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO.ordinal() + 1;
            int index = buildMessageInfo - 1;
            if (buildMessageInfo == 0) {
                throw null;
            }
            // Case 3 returns the message's field layout info.
            methodCases[index] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            int getDefaultInstance = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal() + 1;
            int index = getDefaultInstance - 1;
            if (getDefaultInstance == 0) {
                throw null;
            }
            methodCases[index] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            int getParser = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.GET_PARSER.ordinal() + 1;
            int index = getParser - 1;
            if (getParser == 0) {
                throw null;
            }
            // Case 5 hands back the lazily created parser, so GET_PARSER's slot holding 5 picks
            // that branch.
            methodCases[index] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            int getMemoizedIsInitialized = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal() + 1;
            int index = getMemoizedIsInitialized - 1;
            if (getMemoizedIsInitialized == 0) {
                throw null;
            }
            // Case 6 reports the message as initialized by returning the byte 1.
            methodCases[index] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            int setMemoizedIsInitialized = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal() + 1;
            int index = setMemoizedIsInitialized - 1;
            if (setMemoizedIsInitialized == 0) {
                throw null;
            }
            methodCases[index] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
