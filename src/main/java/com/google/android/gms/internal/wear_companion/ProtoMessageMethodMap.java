package com.google.android.gms.internal.wear_companion;

// Maps each proto method constant to its case in ProtoMessage.dynamicMethod
final class ProtoMessageMethodMap {
    static final int[] methodIndex = new int[ProtoMethod.values().length];

    static {
        methodIndex[ProtoMethod.NEW_MUTABLE_INSTANCE - 1] = 1;
        methodIndex[ProtoMethod.NEW_BUILDER - 1] = 2;
        methodIndex[ProtoMethod.BUILD_MESSAGE_INFO - 1] = 3;
        methodIndex[ProtoMethod.GET_DEFAULT_INSTANCE - 1] = 4;
        methodIndex[ProtoMethod.GET_PARSER - 1] = 5;
        methodIndex[ProtoMethod.GET_MEMOIZED_IS_INITIALIZED - 1] = 6;
        methodIndex[ProtoMethod.SET_MEMOIZED_IS_INITIALIZED - 1] = 7;
    }
}
