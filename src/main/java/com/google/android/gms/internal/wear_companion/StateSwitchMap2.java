package com.google.android.gms.internal.wear_companion;

final class StateSwitchMap2 {
    static final int[] ordinalMap = new int[ProtoMethod.allValues().length];

    static {
        try {
            int newMutableInstance = ProtoMethod.NEW_MUTABLE_INSTANCE;
            int index = newMutableInstance - 1;
            if (newMutableInstance == 0) {
                throw null;
            }
            ordinalMap[index] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            int newBuilder = ProtoMethod.NEW_BUILDER;
            int index = newBuilder - 1;
            if (newBuilder == 0) {
                throw null;
            }
            ordinalMap[index] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            int buildMessageInfo = ProtoMethod.BUILD_MESSAGE_INFO;
            int index = buildMessageInfo - 1;
            if (buildMessageInfo == 0) {
                throw null;
            }
            ordinalMap[index] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            int getDefaultInstance = ProtoMethod.GET_DEFAULT_INSTANCE;
            int index = getDefaultInstance - 1;
            if (getDefaultInstance == 0) {
                throw null;
            }
            ordinalMap[index] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            int getParser = ProtoMethod.GET_PARSER;
            int index = getParser - 1;
            if (getParser == 0) {
                throw null;
            }
            ordinalMap[index] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            int getMemoizedIsInitialized = ProtoMethod.GET_MEMOIZED_IS_INITIALIZED;
            int index = getMemoizedIsInitialized - 1;
            if (getMemoizedIsInitialized == 0) {
                throw null;
            }
            ordinalMap[index] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            int setMemoizedIsInitialized = ProtoMethod.SET_MEMOIZED_IS_INITIALIZED;
            int index = setMemoizedIsInitialized - 1;
            if (setMemoizedIsInitialized == 0) {
                throw null;
            }
            ordinalMap[index] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
