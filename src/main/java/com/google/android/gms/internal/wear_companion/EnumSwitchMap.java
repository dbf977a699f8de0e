/*
 * Maps each protobuf MethodToInvoke ordinal to a fixed case number from 1 to 7, which
 * SessionInfo.dynamicMethod switches on, so its cases do not depend on the enum's ordinals in the
 * loaded library. Ordinals not listed stay 0 and reach the default branch, which throws
 * UnsupportedOperationException.
 */
package com.google.android.gms.internal.wear_companion;

final class EnumSwitchMap {
    /**
     * Sized from the enum at run time, so every ordinal of the loaded library is in range.
     */
    static final int[] switchMap = new int[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.values().length];

    static {
        // Each assignment has its own try so a constant absent from the loaded library throws
        // NoSuchFieldError only for that entry; its slot stays 0 and the rest still fill.
        try {
            switchMap[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
