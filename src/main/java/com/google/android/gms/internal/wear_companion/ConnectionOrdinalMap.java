package com.google.android.gms.internal.wear_companion;

final class ConnectionOrdinalMap {
    static final int[] methodOrdinals = new int[ProtoMethod.values().length];

    static {
        try {
            int value = ProtoMethod.NEW_INSTANCE;
            int index = value - 1;
            if (value == 0) {
                throw null;
            }
            methodOrdinals[index] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            int value = ProtoMethod.NEW_BUILDER;
            int index = value - 1;
            if (value == 0) {
                throw null;
            }
            methodOrdinals[index] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            int value = ProtoMethod.BUILD_MESSAGE_INFO;
            int index = value - 1;
            if (value == 0) {
                throw null;
            }
            methodOrdinals[index] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            int value = ProtoMethod.GET_DEFAULT_INSTANCE;
            int index = value - 1;
            if (value == 0) {
                throw null;
            }
            methodOrdinals[index] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            int value = ProtoMethod.GET_PARSER;
            int index = value - 1;
            if (value == 0) {
                throw null;
            }
            methodOrdinals[index] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            int value = ProtoMethod.GET_INITIALIZED;
            int index = value - 1;
            if (value == 0) {
                throw null;
            }
            methodOrdinals[index] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            int value = ProtoMethod.SET_INITIALIZED;
            int index = value - 1;
            if (value == 0) {
                throw null;
            }
            methodOrdinals[index] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
