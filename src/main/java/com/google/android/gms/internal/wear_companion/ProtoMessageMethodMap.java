/*
 * Builds, once at class load, a table indexed by MethodToInvoke ordinal that gives each of seven
 * protobuf-lite operations a case number from 1 to 7 for ProtoMessage's dynamicMethod switch.
 */
package com.google.android.gms.internal.wear_companion;

// Maps each proto method constant to its case in ProtoMessage.dynamicMethod
final class ProtoMessageMethodMap {
    /**
     * The table is sized from the enum's own values, so a constant not set below stays 0 and
     * reaches the switch's default case, which throws UnsupportedOperationException.
     */
    static final int[] methodIndex = new int[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.values().length];

    static {
        methodIndex[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        methodIndex[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
        methodIndex[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
        methodIndex[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        methodIndex[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.GET_PARSER.ordinal()] = 5;
        methodIndex[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        methodIndex[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
    }
}
