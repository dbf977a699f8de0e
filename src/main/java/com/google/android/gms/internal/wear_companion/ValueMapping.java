/*
 * Fills at class load a table, indexed by protobuf MethodToInvoke ordinal, of the case numbers 1
 * to 7 that CallRequest.dynamicMethod switches on: new instance, new builder, message info,
 * default instance, parser, then getting and setting the memoized initialized flag.
 */
package com.google.android.gms.internal.wear_companion;

// Maps com.google.protobuf.GeneratedMessageLite.MethodToInvoke method codes to the case numbers used by CallRequest.zzaj.
final class ValueMapping {
    /**
     * Sized from the runtime enum so any ordinal is a valid index; unset slots stay 0 and fall to
     * the switch's default, which throws UnsupportedOperationException.
     */
    static final int[] methodIndices = new int[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.values().length];

    static {
        // Each entry has its own try block, so a constant absent from the protobuf runtime raises
        // NoSuchFieldError for that entry only and the rest are still set.
        try {
            // The ordinal is shifted up by one and back down, so the index equals the ordinal; if
            // GET_PARSER had ordinal 4, method would be 5, index 4, and slot 4 would get 5,
            // sending dynamicMethod to its parser case.
            int method = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal() + 1;
            int index = method - 1;
            if (method == 0) {
                throw null;
            }
            methodIndices[index] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            int method = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.NEW_BUILDER.ordinal() + 1;
            int index = method - 1;
            if (method == 0) {
                throw null;
            }
            methodIndices[index] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            int method = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO.ordinal() + 1;
            int index = method - 1;
            if (method == 0) {
                throw null;
            }
            methodIndices[index] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            int method = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal() + 1;
            int index = method - 1;
            if (method == 0) {
                throw null;
            }
            methodIndices[index] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            int method = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.GET_PARSER.ordinal() + 1;
            int index = method - 1;
            if (method == 0) {
                throw null;
            }
            methodIndices[index] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Case 6 makes dynamicMethod answer 1, reporting the message as initialized.
            int method = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal() + 1;
            int index = method - 1;
            if (method == 0) {
                throw null;
            }
            methodIndices[index] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Case 7 makes dynamicMethod return null without storing anything.
            int method = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal() + 1;
            int index = method - 1;
            if (method == 0) {
                throw null;
            }
            methodIndices[index] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
