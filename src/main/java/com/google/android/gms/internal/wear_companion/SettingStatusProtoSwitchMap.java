/*
 * Builds, once at class load, a lookup from each GeneratedMessageLite.MethodToInvoke ordinal to a
 * small case number from 1 to 7. Each constant is filled in its own try block, in a fixed order.
 */
package com.google.android.gms.internal.wear_companion;

// Maps each MethodToInvoke value to its case number.
final class SettingStatusProtoSwitchMap {
    /**
     * Sized to the enum's constant count and indexed by ordinal. Any slot not filled below stays
     * 0.
     */
    static final int[] METHOD_INDEX = new int[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.values().length];

    static {
        // If the linked MethodToInvoke class lacks a constant, reading it throws NoSuchFieldError.
        // The catch leaves that slot at 0, and the remaining constants are still filled.
        try {
            // ordinal is at least 0, so method is at least 1 and index equals the ordinal. For
            // example, ordinal 3 gives method 4 and index 3.
            int method = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal() + 1;
            int index = method - 1;
            if (method == 0) {
                throw null;
            }
            METHOD_INDEX[index] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            int method = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.NEW_BUILDER.ordinal() + 1;
            int index = method - 1;
            if (method == 0) {
                throw null;
            }
            METHOD_INDEX[index] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            int method = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO.ordinal() + 1;
            int index = method - 1;
            if (method == 0) {
                throw null;
            }
            METHOD_INDEX[index] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            int method = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal() + 1;
            int index = method - 1;
            if (method == 0) {
                throw null;
            }
            METHOD_INDEX[index] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            int method = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.GET_PARSER.ordinal() + 1;
            int index = method - 1;
            if (method == 0) {
                throw null;
            }
            METHOD_INDEX[index] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            int method = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal() + 1;
            int index = method - 1;
            if (method == 0) {
                throw null;
            }
            METHOD_INDEX[index] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            int method = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal() + 1;
            int index = method - 1;
            if (method == 0) {
                throw null;
            }
            METHOD_INDEX[index] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
