/*
 * Builds, once at class initialization, a table from each protobuf MethodToInvoke ordinal to the
 * case number that SettingPayloadProto.dynamicMethod switches on, so that method can dispatch with
 * a plain int switch. Seven constants get codes 1 to 7. Any other ordinal keeps 0 and falls to
 * dynamicMethod's default branch, which throws UnsupportedOperationException.
 */
package com.google.android.gms.internal.wear_companion;

// Maps each proto method-dispatch constant to its case in SettingPayloadProto.dynamicMethod.
final class SettingStatusSwitchMap {
    static final int[] switchMap;

    static {
        // Sized by the runtime enum's constant count, so every ordinal is a valid index.
        int[] iArr = new int[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.values().length];
        switchMap = iArr;
        // Each store sits in its own try, so a constant missing from the runtime's enum raises
        // NoSuchFieldError only for that entry, which keeps 0 while the rest are still filled.
        try {
            // An ordinal is never negative, so i is at least 1, the check passes, and i2 returns
            // to the ordinal itself.
            int i = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal() + 1;
            int i2 = i - 1;
            if (i != 0) {
                iArr[i2] = 1;
            } else {
                throw null;
            }
        } catch (NoSuchFieldError unused) {
        }
        try {
            int[] iArr2 = switchMap;
            int i3 = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.NEW_BUILDER.ordinal() + 1;
            int i4 = i3 - 1;
            if (i3 != 0) {
                iArr2[i4] = 2;
            } else {
                throw null;
            }
        } catch (NoSuchFieldError unused2) {
        }
        try {
            int[] iArr3 = switchMap;
            int i5 = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO.ordinal() + 1;
            int i6 = i5 - 1;
            if (i5 != 0) {
                iArr3[i6] = 3;
            } else {
                throw null;
            }
        } catch (NoSuchFieldError unused3) {
        }
        try {
            int[] iArr4 = switchMap;
            int i7 = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal() + 1;
            int i8 = i7 - 1;
            if (i7 != 0) {
                iArr4[i8] = 4;
            } else {
                throw null;
            }
        } catch (NoSuchFieldError unused4) {
        }
        try {
            int[] iArr5 = switchMap;
            // Example: if GET_PARSER has ordinal k, switchMap[k] becomes 5, and dynamicMethod's
            // case 5 returns the parser, creating it under a class lock on first use.
            int i9 = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.GET_PARSER.ordinal() + 1;
            int i10 = i9 - 1;
            if (i9 != 0) {
                iArr5[i10] = 5;
            } else {
                throw null;
            }
        } catch (NoSuchFieldError unused5) {
        }
        try {
            int[] iArr6 = switchMap;
            int i11 = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal() + 1;
            int i12 = i11 - 1;
            if (i11 != 0) {
                iArr6[i12] = 6;
            } else {
                throw null;
            }
        } catch (NoSuchFieldError unused6) {
        }
        try {
            int[] iArr7 = switchMap;
            int i13 = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal() + 1;
            int i14 = i13 - 1;
            if (i13 != 0) {
                iArr7[i14] = 7;
            } else {
                throw null;
            }
        } catch (NoSuchFieldError unused7) {
        }
    }
}
